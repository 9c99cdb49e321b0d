/* The race ability item: each race's ability, the one-minute refusal and its exceptions. */
package main.dnDCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/**
 * Each test drives the race ability item through scripted server commands. A player joins, picks a
 * race, crafts the item and uses it, and the test then reads the printed output or the player's
 * effects.
 */
class AbilityTest extends ServerTest {

    /**
     * The item's recipe is a compass ringed by eight redstone, given as three space-separated
     * rows. The leading space is needed because the grid is appended straight after the player
     * name in "craft <name>".
     */
    private static final String GRID = " redstone,redstone,redstone redstone,compass,redstone redstone,redstone,redstone";

    @Test
    void eachRaceGetsItsOwnAbility() {
        // Each race gets its own player, named after its id. A single player would hit the
        // one-minute refusal on the second use and could not pick a second race during the race
        // cooldown.
        for (DnDCraft.Race race : DnDCraft.Race.values()) {
            String name = race.getId();
            run("join " + name, "cmd " + name + " race " + name, "craft " + name + GRID);
            String out = run("use " + name);
            Player player = player(name);
            // An amplifier of 2 means level III, matching the "Haste III" message in the refusal
            // test below.
            switch (race) {
                case DRAGONBORN -> assertTrue(out.contains("dragonborn launches Fireball"), out);
                case DWARF -> assertEquals(2, player.getPotionEffect(PotionEffectType.HASTE).getAmplifier());
                case ORC -> assertEquals(2, player.getPotionEffect(PotionEffectType.STRENGTH).getAmplifier());
                case TIEFLING -> assertNotNull(player.getPotionEffect(PotionEffectType.RAID_OMEN));
                case ELF -> assertNotNull(player.getPotionEffect(PotionEffectType.INVISIBILITY));
                case GNOME -> assertTrue(out.contains("gnome launches WindCharge") && out.contains("explosion of power 4.0"), out);
                case HUMAN -> assertTrue(out.contains("human launches WitherSkull"), out);
            }
        }
    }

    @Test
    void aSecondUseWithinAMinuteIsRefusedExceptForOperators() {
        // The first use starts the one-minute refusal that the next use runs into.
        run("join Alice", "cmd Alice race dwarf", "craft Alice" + GRID, "use Alice");
        String out = run("use Alice");
        // (?s) lets . match line breaks, so the message may sit anywhere in the multi-line output.
        // Either 59 or 60 seconds is accepted, since some time passes between the two uses.
        assertTrue(out.matches("(?s).*on cooldown! Wait (59|60) seconds.*"), out);
        // As an operator, the same player gets through at once, although the refusal is still
        // running.
        run("op Alice");
        assertTrue(run("use Alice").contains("Racial Ability Triggered: Haste III!"));
    }

    @Test
    void aPlayerWithoutRaceIsToldToChooseAndPlainItemsDoNothing() {
        run("join Alice", "craft Alice" + GRID);
        // The item itself works without a race but only tells the player to pick one.
        assertTrue(run("use Alice").contains("You must select a race using /race"));
        // A plain compass carries no ability key, so both commands print nothing at all.
        assertEquals("", run("give Alice compass", "use Alice"));
    }
}
