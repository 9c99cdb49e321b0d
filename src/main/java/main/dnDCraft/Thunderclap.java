/*
 * The Thunderclap spell book: a right click with it deals thunder damage to every living creature
 * within a few blocks of the caster, other than the caster, and pushes each away, with a thunder
 * sound.
 */
package main.dnDCraft;

import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Thunderclap extends SpellBook {

    private static final double RADIUS = 4.0;
    private static final double DAMAGE = 4.0;
    /**
     * The push's speed away from the caster, and its lift.
     */
    private static final double KNOCKBACK = 1.2;
    private static final double LIFT = 0.4;

    public Thunderclap(JavaPlugin plugin) {
        super(plugin, "thunderclap_book");
    }

    public ItemStack createThunderclapBook() {
        return createBook("Thunderclap", NamedTextColor.DARK_AQUA, "Right-click to blast away everything around you");
    }

    @EventHandler
    public void onCast(PlayerInteractEvent event) {
        if (!isCast(event)) return;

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
