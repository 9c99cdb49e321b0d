/* The four spell books, each crafted and cast. */
package main.dnDCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

class SpellBookTest extends ServerTest {

    private String book(String ring) {
        // Only the ring material varies: book("ice") gives "craft Alice -,ice,diamond ice,book,ice
        // -,ice,-".
        return "craft Alice -,R,diamond R,book,R -,R,-".replace("R", ring);
    }

    @Test
    void lightningStrikesTheGroundLookedAtAndNeverTheSky() {
        // Yaw 0 faces +z and pitch 45 looks down, so the look ray meets the stone below y 64 just
        // ahead.
        run("join Alice", book("gold_ingot"), "tp Alice 0.5 64 0.5 0 45");
        assertTrue(run("use Alice").contains("lightning strikes at 0.0 63.0 2.0"));
        // Pitch -45 looks up, where the world is all air, so no block is hit and no strike is
        // printed.
        assertFalse(run("tp Alice 0.5 64 0.5 0 -45", "use Alice").contains("lightning"));
        assertEquals("Lightning Bolt", mainHandName("Alice"));
    }

    @Test
    void fireBoltLaunchesASmallFireballAlongTheLook() {
        // After joining, Alice faces yaw 0, pitch 0: her look is (0, 0, 1), so the bolt moves
        // along +z only.
        String out = run("join Alice", book("iron_ingot"), "use Alice");
        assertTrue(out.contains("Alice launches SmallFireball\nSmallFireball velocity (0.0, 0.0, 1.5)"), out);
    }

    @Test
    void frostbiteHurtsAndSlowsOnlyTheCreatureInFront() {
        // Bob is five blocks straight ahead on her look line; moved to x 5.5 later, he is off it.
        run("join Alice", "join Bob", "tp Bob 0.5 64 5.5 0 0", book("ice"), "use Alice");
        assertEquals(16.0, player("Bob").getHealth());
        assertNotNull(player("Bob").getPotionEffect(PotionEffectType.SLOWNESS));
        assertEquals(20.0, player("Alice").getHealth());
        assertFalse(run("tp Bob 5.5 64 5.5 0 0", "use Alice").contains("damage"));
    }

    @Test
    void thunderclapHurtsAndPushesThoseAroundButNotTheCaster() {
        // Bob is one block off in both +x and +z, so a push away from Alice is positive in both.
        String out = run("join Alice", "join Bob", "tp Bob 1.5 64 1.5 0 0", book("breeze_rod"), "use Alice");
        assertTrue(out.contains("Bob takes 4.0 damage from Alice"), out);
        assertTrue(player("Bob").getVelocity().getX() > 0 && player("Bob").getVelocity().getZ() > 0);
        assertTrue(out.contains("sound ENTITY_LIGHTNING_BOLT_THUNDER"), out);
        assertEquals(20.0, player("Alice").getHealth());
    }
}
