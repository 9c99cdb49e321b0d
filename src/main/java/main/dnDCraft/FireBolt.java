/*
 * The Fire Bolt spell book: a right click with it launches a small fireball from the caster along
 * the look direction.
 */
package main.dnDCraft;

import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.entity.Player;
import org.bukkit.entity.SmallFireball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class FireBolt extends SpellBook {

    /**
     * The fireball's speed in blocks per tick.
     */
    private static final double SPEED = 1.5;

    public FireBolt(JavaPlugin plugin) {
        super(plugin, "fire_bolt_book");
    }

    public ItemStack createFireBook() {
        return createBook("Fire Bolt", NamedTextColor.RED, "Right-click to hurl a bolt of fire");
    }

    @EventHandler
    public void onCast(PlayerInteractEvent event) {
        if (!isCast(event)) return;

        Player player = event.getPlayer();
        SmallFireball fireball = player.launchProjectile(SmallFireball.class);
        fireball.setVelocity(player.getEyeLocation().getDirection().multiply(SPEED));
    }
}
