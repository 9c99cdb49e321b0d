/* The grappling hook's pull and the one fall it cancels. */
package main.dnDCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Each test crafts or gives a fishing rod and fires a fishing event with a state and the hook's x,
 * y, z.
 */
class GrapplinghookTest extends ServerTest {

    /**
     * Iron bars top right, string in the middle and a fishing rod bottom left.
     */
    private static final String HOOK = "craft Alice -,-,iron_bars -,string,- fishing_rod,-,-";

    @Test
    void aHookNearTheGroundPullsAndCancelsOnlyTheNextFall() {
        // A hook stuck at y 64.2 counts as near the ground, so the player is pulled and told.
        String out = run("join Alice", HOOK, "fish Alice IN_GROUND 5.5 64.2 0.5");
        assertTrue(out.contains("Alice velocity (1.8, 0.62, 0.0)") && out.contains("Grapple Engaged!"), out);
        // Only the first fall after the pull is cancelled; the second takes the full 5.0 damage.
        assertTrue(run("fall Alice 5").contains("Alice's damage was cancelled"));
        assertTrue(run("fall Alice 5").contains("Alice takes 5.0 damage"));
    }

    @Test
    void aHookInTheOpenAirPullsOnlyOnACaughtEntity() {
        run("join Alice", HOOK);
        // The same in-ground state at y 80 pulls nothing, while a caught entity at that spot still
        // pulls.
        assertEquals("", run("fish Alice IN_GROUND 5.5 80 0.5"));
        assertTrue(run("fish Alice CAUGHT_ENTITY 5.5 80 0.5").contains("Grapple Engaged!"));
    }

    @Test
    void aPlainRodNeverPulls() {
        // An uncrafted rod has no grappling tag, so even a hook near the ground prints nothing.
        run("join Alice", "give Alice fishing_rod");
        assertEquals("", run("fish Alice IN_GROUND 5.5 64.2 0.5"));
    }
}
