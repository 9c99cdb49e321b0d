/*
 * The Frostbite spell book. createFrostbiteBook builds the book tagged under frostbiteBookKey; a
 * right click with it finds the nearest living creature in the look direction within range, other
 * than the caster, which takes cold damage and is slowed. With none, nothing happens. The book is
 * not used up.
 */
package main.dnDCraft;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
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
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.RayTraceResult;

public class Frostbite implements Listener {

    private static final double RANGE = 20.0;
    private static final double DAMAGE = 4.0;
    /**
     * Slowness II for 5 seconds.
     */
    private static final int SLOW_TICKS = 100;
    private static final int SLOW_AMPLIFIER = 1;

    private final NamespacedKey frostbiteBookKey;

    public Frostbite(JavaPlugin plugin) {
        this.frostbiteBookKey = new NamespacedKey(plugin, "frostbite_book");
    }

    public ItemStack createFrostbiteBook() {
        ItemStack book = new ItemStack(Material.BOOK, 1);
        ItemMeta meta = book.getItemMeta();
        if (meta != null) {
            meta.displayName(Component.text("Frostbite")
                    .color(NamedTextColor.AQUA)
                    .decoration(TextDecoration.ITALIC, false));
            meta.lore(List.of(
                    Component.text("Right-click to freeze the creature you look at")
                            .color(NamedTextColor.GRAY)
                            .decoration(TextDecoration.ITALIC, false)));
            meta.getPersistentDataContainer().set(frostbiteBookKey, PersistentDataType.BYTE, (byte) 1);
            book.setItemMeta(meta);
        }
        return book;
    }

    @EventHandler
    public void onCast(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        ItemStack item = event.getItem();
        if (item == null || !item.hasItemMeta()) return;
        if (!item.getItemMeta().getPersistentDataContainer().has(frostbiteBookKey, PersistentDataType.BYTE)) return;

        Player player = event.getPlayer();
        Location eyes = player.getEyeLocation();
        RayTraceResult result = player.getWorld().rayTraceEntities(eyes, eyes.getDirection(), RANGE,
                entity -> entity != player && entity instanceof LivingEntity);
        if (result != null && result.getHitEntity() instanceof LivingEntity target) {
            target.damage(DAMAGE, player);
            target.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, SLOW_TICKS, SLOW_AMPLIFIER, false, true, true));
        }
    }
}
