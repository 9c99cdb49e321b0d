/*
 * The Fire Bolt spell book. createFireBook builds the book tagged under fireBookKey; a right click
 * with it launches a small fireball from the caster along the look direction. The book is not
 * used up.
 */
package main.dnDCraft;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.entity.SmallFireball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public class FireBolt implements Listener {

    /**
     * The fireball's speed in blocks per tick.
     */
    private static final double SPEED = 1.5;

    private final NamespacedKey fireBookKey;

    public FireBolt(JavaPlugin plugin) {
        this.fireBookKey = new NamespacedKey(plugin, "fire_bolt_book");
    }

    public ItemStack createFireBook() {
        ItemStack book = new ItemStack(Material.BOOK, 1);
        ItemMeta meta = book.getItemMeta();
        if (meta != null) {
            meta.displayName(Component.text("Fire Bolt")
                    .color(NamedTextColor.RED)
                    .decoration(TextDecoration.ITALIC, false));
            meta.lore(List.of(
                    Component.text("Right-click to hurl a bolt of fire")
                            .color(NamedTextColor.GRAY)
                            .decoration(TextDecoration.ITALIC, false)));
            meta.getPersistentDataContainer().set(fireBookKey, PersistentDataType.BYTE, (byte) 1);
            book.setItemMeta(meta);
        }
        return book;
    }

    @EventHandler
    public void onCast(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        ItemStack item = event.getItem();
        if (item == null || !item.hasItemMeta()) return;
        if (!item.getItemMeta().getPersistentDataContainer().has(fireBookKey, PersistentDataType.BYTE)) return;

        Player player = event.getPlayer();
        SmallFireball fireball = player.launchProjectile(SmallFireball.class);
        fireball.setVelocity(player.getEyeLocation().getDirection().multiply(SPEED));
    }
}
