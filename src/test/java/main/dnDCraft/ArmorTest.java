/* The armor sets and the Boots of Sneaking, crafted, worn and run through ArmorEffects. */
package main.dnDCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/**
 * Each test crafts armor pieces, equips them and lets one tick pass before reading the player's
 * effects and attributes.
 */
class ArmorTest extends ServerTest {

    /**
     * The helmet, chestplate, leggings and boots grids, M standing for the material.
     */
    private static final List<String> GRIDS = List.of(
            "M,M,M M,-,M -,-,-", "M,-,M M,M,M M,M,M", "M,M,M M,-,M M,-,M", "-,-,- M,-,M M,-,M");

    /**
     * Crafts and equips one piece per grid, in helmet, chestplate, leggings, boots order, so
     * materials[i] is the material for the i-th slot. The single tick lets the armor check run
     * before any effect is read.
     */
    private Player wear(String... materials) {
        run("join Alice");
        for (int i = 0; i < GRIDS.size(); i++) {
            // For example, "iron_block" turns the helmet grid into
            // "iron_block,iron_block,iron_block iron_block,-,iron_block -,-,-".
            run("craft Alice " + GRIDS.get(i).replace("M", materials[i]), "equip Alice");
        }
        run("tick 1");
        return player("Alice");
    }

    @Test
    void fullPlateGivesResistanceAndStrength() {
        // Iron blocks craft the plate pieces.
        Player alice = wear("iron_block", "iron_block", "iron_block", "iron_block");
        assertNotNull(alice.getPotionEffect(PotionEffectType.RESISTANCE));
        assertNotNull(alice.getPotionEffect(PotionEffectType.STRENGTH));
    }

    @Test
    void fullScalemailGivesResistanceOnly() {
        // Iron chain crafts the scalemail pieces.
        Player alice = wear("iron_chain", "iron_chain", "iron_chain", "iron_chain");
        assertNotNull(alice.getPotionEffect(PotionEffectType.RESISTANCE));
        assertNull(alice.getPotionEffect(PotionEffectType.STRENGTH));
    }

    @Test
    void aMixedSetGivesNeither() {
        // A scalemail helmet with three plate pieces completes neither set, so no effect is given
        // at all.
        Player alice = wear("iron_chain", "iron_block", "iron_block", "iron_block");
        assertTrue(alice.getActivePotionEffects().isEmpty());
    }

    @Test
    void bootsOfSneakingHideAndCutMaxHealthUntilTakenOff() {
        // The boots are crafted from leather boots over a feather over a sculk sensor, all in the
        // middle column.
        run("join Alice", "craft Alice -,leather_boots,- -,feather,- -,sculk_sensor,-", "equip Alice", "tick 1");
        Player alice = player("Alice");
        assertNotNull(alice.getPotionEffect(PotionEffectType.INVISIBILITY));
        // A base max health of 4.0 is two hearts, and current health is lowered to match.
        assertEquals(4.0, alice.getAttribute(Attribute.MAX_HEALTH).getBaseValue());
        assertEquals(4.0, alice.getHealth());

        // The effect was last renewed on the first tick and lasts 40.
        run("unequip Alice boots", "tick 20");
        // The max health comes back to the default 20.0 once the boots are off.
        assertEquals(20.0, alice.getAttribute(Attribute.MAX_HEALTH).getBaseValue());
        // Invisibility outlasts the boots because it is no longer renewed but has not yet run out.
        assertNotNull(alice.getPotionEffect(PotionEffectType.INVISIBILITY));
        run("tick 19");
        // Without the boots nothing renews it, so by now it has expired.
        assertNull(alice.getPotionEffect(PotionEffectType.INVISIBILITY));
    }
}
