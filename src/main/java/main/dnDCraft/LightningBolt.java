/*
 * The Lightning Bolt spell book: a right click with it strikes lightning on the block the caster
 * looks at, found by a ray trace from the eyes. With no block within range nothing strikes.
 */
package main.dnDCraft;

import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.RayTraceResult;

public class LightningBolt extends SpellBook {

    /**
     * How far, in blocks, the caster's look is traced for a block to strike.
     */
    private static final double RANGE = 50.0;

    public LightningBolt(JavaPlugin plugin) {
        super(plugin, "lightning_bolt_book");
    }

    public ItemStack createLightningBook() {
        return createBook("Lightning Bolt", NamedTextColor.YELLOW, "Right-click to call lightning where you look");
    }

    @EventHandler
    public void onCast(PlayerInteractEvent event) {
        if (!isCast(event)) return;

        Player player = event.getPlayer();
        Location eyes = player.getEyeLocation();
        RayTraceResult result = player.getWorld().rayTraceBlocks(eyes, eyes.getDirection(), RANGE);
        if (result != null && result.getHitBlock() != null) {
            player.getWorld().strikeLightning(result.getHitBlock().getLocation());
        }
    }
}
