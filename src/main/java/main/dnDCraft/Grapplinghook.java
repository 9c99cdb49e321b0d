/*
 * Turns a tagged fishing rod into a grappling hook. When the rod's cast ends near a solid block or
 * on a hooked entity, the player is flung toward the hook and their next fall damage is cancelled.
 * The immunePlayers set links the two handlers: the fish handler fills it and the damage handler
 * empties it. createGrapplinghook builds the rod with the byte marker that onPlayerFish checks
 * for.
 */
package main.dnDCraft;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.block.Block;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Grapplinghook implements Listener {

    private final NamespacedKey grapplinghookKey;
    /**
     * Players owed one cancelled fall; adding the same player twice still leaves one entry, which
     * is removed only when a fall hit arrives.
     */
    private final Set<UUID> immunePlayers = new HashSet<>();

    public Grapplinghook(JavaPlugin plugin) {
        this.grapplinghookKey = new NamespacedKey(plugin, "custom_grappling_hook");
    }

    /**
     * Only the main hand is checked, so a tagged rod held in the off hand does nothing.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerFish(PlayerFishEvent event) {
        Player player = event.getPlayer();
        ItemStack item = player.getInventory().getItemInMainHand();

        if (item.getType() != Material.FISHING_ROD || !item.hasItemMeta()) return;

        ItemMeta meta = item.getItemMeta();
        if (meta == null) return;

        // Only the presence of a BYTE under the key matters; its value is never read.
        if (!meta.getPersistentDataContainer().has(grapplinghookKey, PersistentDataType.BYTE)) return;

        FishHook hook = event.getHook();
        PlayerFishEvent.State state = event.getState();

        // Casting, bites and caught fish fall through here, so only the moment the line ends in
        // the ground, on an entity, on reel-in or on a failed attempt can pull the player.
        if (state != PlayerFishEvent.State.IN_GROUND &&
                state != PlayerFishEvent.State.CAUGHT_ENTITY &&
                state != PlayerFishEvent.State.REEL_IN &&
                state != PlayerFishEvent.State.FAILED_ATTEMPT) {
            return;
        }

        boolean nearSurface = isHookNearSurface(hook);

        // Enforce surface grappling, but allow full yanks if they hook a mob
        if (nearSurface || state == PlayerFishEvent.State.CAUGHT_ENTITY) {

            // Points from the player's feet to the hook.
            Vector vector = hook.getLocation().toVector().subtract(player.getLocation().toVector());
            double distance = vector.length();

            // Skips hooks closer than 0.5 blocks, where normalizing a near-zero vector would give
            // no usable direction.
            if (distance > 0.5) {
                vector.normalize();

                //Speed Multiplier
                vector.multiply(1.8);
                // Worked example: a hook straight ahead on flat ground normalizes to (1, 0, 0),
                // becomes (1.8, 0, 0), then (1.8, 0.55, 0) with the lift, a speed of about 1.88.
                vector.setY(vector.getY() + 0.55);

                player.setVelocity(vector);

                // Marked before landing, so the fall at the end of this pull is cancelled once.
                immunePlayers.add(player.getUniqueId());
                player.sendActionBar(Component.text("Grapple Engaged!")
                        .color(NamedTextColor.GREEN)
                        .decoration(TextDecoration.BOLD, true));
                // Removing the hook ends the cast, so the line does not stay out after the pull.
                hook.remove();
            }
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) return;

        // Only fall damage consumes the mark; other damage passes through and the player stays
        // marked.
        if (event.getCause() == EntityDamageEvent.DamageCause.FALL) {
            if (immunePlayers.contains(player.getUniqueId())) {
                event.setCancelled(true);
                immunePlayers.remove(player.getUniqueId());
            }
        }
    }

    /**
     * Looks at the hook's own block, the blocks directly below and above, and the 3x3 ring at the
     * hook's height; a solid block diagonally below is not counted.
     */
    private boolean isHookNearSurface(FishHook hook) {
        Block baseBlock = hook.getLocation().getBlock();
        if (baseBlock.getType().isSolid()) return true;

        // Check the blocks below, above and around the hook
        if (baseBlock.getRelative(0, -1, 0).getType().isSolid()) return true;
        if (baseBlock.getRelative(0, 1, 0).getType().isSolid()) return true;
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                if (baseBlock.getRelative(x, 0, z).getType().isSolid()) return true;
            }
        }
        return false;
    }

    /**
     * Builds a new rod each call; if no meta is available it returns a plain rod without the
     * marker, which onPlayerFish then ignores.
     */
    public ItemStack createGrapplinghook() {
        ItemStack grapplinghook = new ItemStack(Material.FISHING_ROD, 1);
        ItemMeta meta = grapplinghook.getItemMeta();
        if (meta != null) {

            meta.displayName(Component.text("Grappling Hook")
                    .color(NamedTextColor.YELLOW)
                    .decoration(TextDecoration.ITALIC, false));

            // Explicitly define our lore lines with the Component API and disable italics
            List<Component> lore = Arrays.asList(
                    Component.text("Right-click to cast")
                            .color(NamedTextColor.GRAY)
                            .decoration(TextDecoration.ITALIC, false),
                    Component.text("Toss your grappling hook to climb")
                            .color(NamedTextColor.AQUA)
                            .decoration(TextDecoration.ITALIC, false)
            );
            meta.lore(lore);
            meta.setCustomModelData(2004);
            // Writes the marker that onPlayerFish checks; any byte would do, since only its
            // presence is tested.
            meta.getPersistentDataContainer().set(grapplinghookKey, PersistentDataType.BYTE, (byte) 1);
            grapplinghook.setItemMeta(meta);
        }
        return grapplinghook;
    }
}
