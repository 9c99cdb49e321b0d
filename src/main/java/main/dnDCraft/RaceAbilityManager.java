/*
 * Runs a player's racial ability on request. It refuses when no race is set, refuses non-operators
 * while RaceManager still reports cooldown time, then applies the race's effect. It records a new
 * cooldown only when an ability actually fired. The timing itself lives in RaceManager; this class
 * only reads the remaining milliseconds and asks for a new cooldown to start. Its only state is
 * the shared RaceManager reference.
 */
package main.dnDCraft;

import java.util.concurrent.TimeUnit;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.WindCharge;
import org.bukkit.entity.WitherSkull;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class RaceAbilityManager {

    private final RaceManager raceManager;

    public RaceAbilityManager(RaceManager raceManager) {
        this.raceManager = raceManager;
    }

    /**
     * Returns early with a refusal sound and message in both blocking cases; otherwise exactly one
     * race branch runs.
     */
    public void useRaceAbility(Player player) {
        // 1. Check if the player has literally selected a race
        DnDCraft.Race race = raceManager.getRace(player);
        if (race == null) {
            player.sendMessage(Component.text("You must select a race using /race before using an ability!", NamedTextColor.RED));
            player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 1.0f, 1.0f);
            return;
        }

        // 2. Check if they are on cooldown (Bypass this check if they are a server OP!)
        if (!player.isOp()) {
            // Operators skip this read entirely, so they can use the ability again and again.
            long remainingMs = raceManager.getRemainingAbilityCooldown(player);

            // Zero or a negative value means the ability is ready.
            if (remainingMs > 0) {
                // Convert milliseconds to a tidy "X seconds" format
                long seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMs);

                // toSeconds truncates, so 4,900 ms remaining shows as 4 seconds.
                player.sendMessage(
                        Component.text("Your racial ability is on cooldown! Wait ", NamedTextColor.RED)
                                .append(Component.text(seconds + " seconds", NamedTextColor.YELLOW))
                );

                player.playSound(player.getLocation(), Sound.ENTITY_VILLAGER_NO, 0.6f, 1.0f);
                return; // Stop the method here! No ability for you!
            }
        }

        // 3. Prepare for execution
        Vector lookDirection = player.getEyeLocation().getDirection();
        // Stays false unless a branch fires, so the cooldown is only set after an ability really
        // ran.
        boolean abilityTriggered = false; // A quick flag to know if we should set the cooldown

        // 4. Execute the specific ability based on their race enum
        switch (race) {
            case DRAGONBORN:
                // The fireball is launched from the player, then its direction and speed are set
                // to the look vector.
                Fireball fireCharge = player.launchProjectile(Fireball.class);
                fireCharge.setShooter(player);
                fireCharge.setDirection(lookDirection);
                // Vector.multiply changes lookDirection in place; each branch uses it only once,
                // so nothing later sees the scaled value.
                fireCharge.setVelocity(lookDirection.multiply(1.5));
                player.getWorld().playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1.0f, 1.5f);
                player.sendMessage(Component.text("Racial Ability Triggered: Dragon's Breath!", NamedTextColor.GOLD));
                abilityTriggered = true;
                break;

            case DWARF:
                // 600 ticks is 30 seconds at 20 ticks per second, and amplifier 2 is level III;
                // not ambient, no particles, icon shown.
                player.addPotionEffect(new PotionEffect(PotionEffectType.HASTE, 600, 2, false, false, true));
                player.sendMessage(Component.text("Racial Ability Triggered: Haste III!", NamedTextColor.GOLD));
                abilityTriggered = true;
                break;

            case ORC:
                player.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, 600, 2, false, false, true));
                player.sendMessage(Component.text("Racial Ability Triggered: Strength III!", NamedTextColor.RED));
                abilityTriggered = true;
                break;

            case TIEFLING:
                // 1200 ticks is 60 seconds at amplifier 0.
                player.addPotionEffect(new PotionEffect(PotionEffectType.RAID_OMEN, 1200, 0, false, false, true));
                player.sendMessage(Component.text("Racial Ability Triggered: Raid Omen!", NamedTextColor.DARK_PURPLE));
                abilityTriggered = true;
                break;

            case ELF:
                player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 600, 0, false, false, true));
                player.sendMessage(Component.text("Racial Ability Triggered: Invisibilty!", NamedTextColor.GREEN));
                abilityTriggered = true;
                break;

            case GNOME:
                player.sendMessage(Component.text("Racial Ability Triggered: Wirlwind!", NamedTextColor.AQUA));
                // The wind charge and the explosion below are separate: the blast is placed by ray
                // trace, not where the charge lands.
                WindCharge windCharge = player.launchProjectile(WindCharge.class);
                windCharge.setVelocity(lookDirection.multiply(10));

                Location targetLocation;
                RayTraceResult rayTrace = player.getWorld().rayTraceBlocks(
                        player.getEyeLocation(),
                        player.getEyeLocation().getDirection(),
                        50.0
                );

                // A block hit within 50 blocks places the blast there; with no hit it goes 30
                // blocks ahead of the eyes along the look direction.
                if (rayTrace != null && rayTrace.getHitBlock() != null) {
                    targetLocation = rayTrace.getHitPosition().toLocation(player.getWorld());
                } else {
                    // getEyeLocation returns a new Location, so adding to it does not move the
                    // player.
                    targetLocation = player.getEyeLocation().add(player.getEyeLocation().getDirection().multiply(30));
                }

                // Power 4.0 with no fire and no block breaking, so it knocks back and damages
                // without changing the terrain.
                player.getWorld().createExplosion(targetLocation, 4.0f, false, false);
                player.getWorld().playSound(player.getLocation(), Sound.ENTITY_WIND_CHARGE_THROW, 1.0f, 1.0f);
                abilityTriggered = true;
                break;

            case HUMAN:
                WitherSkull skull = player.launchProjectile(WitherSkull.class);
                // Launch speed is five times the unit look vector; the charged skull is the blue
                // variant.
                skull.setVelocity(lookDirection.multiply(5));
                skull.setCharged(true); // Real blue skull!
                player.getWorld().playSound(player.getLocation(), Sound.ENTITY_WITHER_SHOOT, 1.0f, 1.0f);
                player.sendMessage(Component.text("Racial Ability Triggered: Wither shot!", NamedTextColor.BLUE));
                abilityTriggered = true;
                break;

            // Every current Race constant has a case, so this only leaves the flag false and sets
            // no cooldown.
            default:
                break;
        }

        // 5. FINALLY! Set the cooldown
        if (abilityTriggered) {
            // Reached only after a branch has run, so a refused or unmatched call never starts a
            // cooldown.
            raceManager.setAbilityCooldown(player);
        }
    }
}
