/*
 * The Thunderclap spell book. createThunderclapBook builds the book tagged under
 * thunderclapBookKey; a right click with it deals thunder damage to every living creature within
 * a few blocks of the caster, other than the caster, and pushes each away, with a thunder sound.
 * The book is not used up.
 */
package main.dnDCraft;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Thunderclap implements Listener {

    private static final double RADIUS = 4.0;
    private static final double DAMAGE = 4.0;
    /**
     * The push's speed away from the caster, and its lift.
     */
    private static final double KNOCKBACK = 1.2;
    private static final double LIFT = 0.4;

    private final NamespacedKey thunderclapBookKey;

    public Thunderclap(JavaPlugin plugin) {
        this.thunderclapBookKey = new NamespacedKey(plugin, "thunderclap_book");
    }

    public ItemStack createThunderclapBook() {
        ItemStack book = new ItemStack(Material.BOOK, 1);
        ItemMeta meta = book.getItemMeta();
        if (meta != null) {
            meta.displayName(Component.text("Thunderclap")
                    .color(NamedTextColor.DARK_AQUA)
                    .decoration(TextDecoration.ITALIC, false));
            meta.lore(List.of(
                    Component.text("Right-click to blast away everything around you")
                            .color(NamedTextColor.GRAY)
                            .decoration(TextDecoration.ITALIC, false)));
            meta.getPersistentDataContainer().set(thunderclapBookKey, PersistentDataType.BYTE, (byte) 1);
            book.setItemMeta(meta);
        }
        return book;
    }

    @EventHandler
    public void onCast(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        ItemStack item = event.getItem();
        if (item == null || !item.hasItemMeta()) return;
        if (!item.getItemMeta().getPersistentDataContainer().has(thunderclapBookKey, PersistentDataType.BYTE)) return;

        Player player = event.getPlayer();
        // getNearbyEntities leaves out the caster.
        for (Entity entity : player.getNearbyEntities(RADIUS, RADIUS, RADIUS)) {
            if (entity instanceof LivingEntity target) {
                target.damage(DAMAGE, player);
                Vector push = target.getLocation().toVector().subtract(player.getLocation().toVector());
                target.setVelocity(push.normalize().multiply(KNOCKBACK).setY(LIFT));
            }
        }
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 1.0f, 1.0f);
    }
}
