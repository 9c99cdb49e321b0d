/*
 * The Lightning Bolt spell book. createLightningBook builds the book tagged under lightningBookKey;
 * a right click with it strikes lightning on the block the caster looks at, found by a ray trace
 * from the eyes. With no block within range nothing strikes. The book is not used up.
 */
package main.dnDCraft;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.RayTraceResult;

public class LightningBolt implements Listener {

    /**
     * How far, in blocks, the caster's look is traced for a block to strike.
     */
    private static final double RANGE = 50.0;

    private final NamespacedKey lightningBookKey;

    public LightningBolt(JavaPlugin plugin) {
        this.lightningBookKey = new NamespacedKey(plugin, "lightning_bolt_book");
    }

    public ItemStack createLightningBook() {
        ItemStack book = new ItemStack(Material.BOOK, 1);
        ItemMeta meta = book.getItemMeta();
        if (meta != null) {
            meta.displayName(Component.text("Lightning Bolt")
                    .color(NamedTextColor.YELLOW)
                    .decoration(TextDecoration.ITALIC, false));
            meta.lore(List.of(
                    Component.text("Right-click to call lightning where you look")
                            .color(NamedTextColor.GRAY)
                            .decoration(TextDecoration.ITALIC, false)));
            meta.getPersistentDataContainer().set(lightningBookKey, PersistentDataType.BYTE, (byte) 1);
            book.setItemMeta(meta);
        }
        return book;
    }

    @EventHandler
    public void onCast(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        ItemStack item = event.getItem();
        if (item == null || !item.hasItemMeta()) return;
        if (!item.getItemMeta().getPersistentDataContainer().has(lightningBookKey, PersistentDataType.BYTE)) return;

        Player player = event.getPlayer();
        Location eyes = player.getEyeLocation();
        RayTraceResult result = player.getWorld().rayTraceBlocks(eyes, eyes.getDirection(), RANGE);
        if (result != null && result.getHitBlock() != null) {
            player.getWorld().strikeLightning(result.getHitBlock().getLocation());
        }
    }
}
