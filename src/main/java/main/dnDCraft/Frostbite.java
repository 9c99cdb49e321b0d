/*
 * The Frostbite spell book: a right click with it finds the nearest living creature in the look
 * direction within range, other than the caster, which takes cold damage and is slowed. With none,
 * nothing happens.
 */
package main.dnDCraft;

import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.RayTraceResult;

public class Frostbite extends SpellBook {

    private static final double RANGE = 20.0;
    private static final double DAMAGE = 4.0;
    /**
     * Slowness II for 5 seconds.
     */
    private static final int SLOW_TICKS = 100;
    private static final int SLOW_AMPLIFIER = 1;

    public Frostbite(JavaPlugin plugin) {
        super(plugin, "frostbite_book");
    }

    public ItemStack createFrostbiteBook() {
        return createBook("Frostbite", NamedTextColor.AQUA, "Right-click to freeze the creature you look at");
    }

    @EventHandler
    public void onCast(PlayerInteractEvent event) {
        if (!isCast(event)) return;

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
