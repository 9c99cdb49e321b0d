/* Choosing a race by menu or command, its refusals, tab completion, and the race's effects. */
package main.dnDCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/**
 * Each test works through commands, menu clicks and ticks, or calls RaceManager directly, then
 * checks the chosen race and its effects.
 */
class RaceTest extends ServerTest {

    /**
     * Returns null for a player who has not chosen a race.
     */
    private DnDCraft.Race race(String name) {
        return plugin.getRaceManager().getRace(player(name));
    }

    @Test
    void menuShowsTheRacesAndAClickChoosesOneAndClosesIt() {
        // With no argument, the race command opens the menu instead of choosing.
        run("join Alice", "cmd Alice race");
        Inventory menu = player("Alice").getOpenInventory().getTopInventory();
        List<String> names = new ArrayList<>();
        // Records each slot's display name, or null for an empty slot, so the whole layout can be
        // compared at once.
        for (int slot = 0; slot < menu.getSize(); slot++) {
            names.add(menu.getItem(slot) == null ? null : plain(menu.getItem(slot).getItemMeta().displayName()));
        }
        // The menu has nine slots, with slots 5 and 7 left empty.
        assertEquals(Arrays.asList("Dwarf", "Human", "Dragonborn", "Orc", "Elf", null, "Tiefling", null, "Gnome"), names);

        // Slot 4 holds the Elf item, so the click chooses elf.
        assertTrue(run("click Alice 4").contains("[Alice] Your race is now elf!"));
        Player alice = player("Alice");
        assertEquals("[Elf] Alice", plain(alice.displayName()));
        // Elf raises walk speed to 0.3, gives jump boost and sets the sneaking speed base to 0.4.
        assertEquals(0.3f, alice.getWalkSpeed());
        assertNotNull(alice.getPotionEffect(PotionEffectType.JUMP_BOOST));
        assertEquals(0.4, alice.getAttribute(Attribute.SNEAKING_SPEED).getBaseValue());
        // The click also closed the menu.
        assertNull(alice.getOpenInventory());
    }

    @Test
    void aSecondChoiceIsRefusedForThirtyDaysByCommandAndMenu() {
        run("join Alice", "cmd Alice race", "click Alice 4");
        // A 30-day cooldown started by the menu choice refuses the command, with the days rounded
        // up to 30.
        assertTrue(run("cmd Alice race dwarf").contains("again in 30 days"));
        // The menu is refused the same way when slot 0 (Dwarf) is clicked, and the race stays elf.
        assertTrue(run("cmd Alice race", "click Alice 0").contains("again in 30 days"));
        assertEquals(DnDCraft.Race.ELF, race("Alice"));
    }

    @Test
    void commandTakesAnyCaseCompletesIdsAndRefusesUnknownRacesAndTheConsole() {
        // An upper-case id is accepted.
        run("join Bob", "join Carl", "cmd Bob race DWARF");
        assertEquals(DnDCraft.Race.DWARF, race("Bob"));
        // An unknown race is refused with every race id listed in the enum's order, and no race is
        // set.
        assertTrue(run("cmd Carl race wizard").contains("dragonborn, elf, tiefling, gnome, dwarf, human, orc"));
        assertNull(race("Carl"));
        // The console is not a player, so it is refused before any argument is read.
        assertTrue(run("cmd console race").contains("[CONSOLE] Only players can choose a race."));
        // Completion keeps only the ids starting with "d", in enum order.
        assertEquals("completions: dragonborn, dwarf", run("tab Bob race d").trim());
    }

    @Test
    void menuClicksAreCancelledAndEmptySlotsDoNothing() {
        run("join Alice", "cmd Alice race");
        // Slot 5 is empty: the click is cancelled, but no race is chosen and the menu stays open.
        assertTrue(run("click Alice 5").contains("click was cancelled"));
        assertNull(race("Alice"));
        assertNotNull(player("Alice").getOpenInventory());
    }

    @Test
    void respawnGivesTheRaceEffectsBackOnTheNextTick() {
        // No haste right after respawn, because the race effects are put back only on the next
        // tick.
        run("join Bob", "cmd Bob race dwarf", "respawn Bob");
        assertNull(player("Bob").getPotionEffect(PotionEffectType.HASTE));
        run("tick 1");
        assertNotNull(player("Bob").getPotionEffect(PotionEffectType.HASTE));
    }

    @Test
    void switchingRaceLeavesNoneOfTheFormerRacesBonuses() {
        run("join Alice");
        Player alice = player("Alice");
        // setRace is called directly, without the command's cooldown. Dragonborn sets scale to
        // 1.2, walk speed to 0.15 and gives resistance.
        plugin.getRaceManager().setRace(alice, DnDCraft.Race.DRAGONBORN);
        assertEquals(1.2, alice.getAttribute(Attribute.SCALE).getBaseValue());
        assertEquals(0.15f, alice.getWalkSpeed());
        assertNotNull(alice.getPotionEffect(PotionEffectType.RESISTANCE));

        // Switching to tiefling resets scale and walk speed to 1.0 and 0.2 and clears the
        // dragonborn's resistance. It then sets sneaking speed to 0.3, gives fire resistance and
        // updates the list tag.
        plugin.getRaceManager().setRace(alice, DnDCraft.Race.TIEFLING);
        assertEquals(1.0, alice.getAttribute(Attribute.SCALE).getBaseValue());
        assertEquals(0.2f, alice.getWalkSpeed());
        assertEquals(0.3, alice.getAttribute(Attribute.SNEAKING_SPEED).getBaseValue());
        assertNull(alice.getPotionEffect(PotionEffectType.RESISTANCE));
        assertNull(alice.getPotionEffect(PotionEffectType.STRENGTH));
        assertNotNull(alice.getPotionEffect(PotionEffectType.FIRE_RESISTANCE));
        assertEquals("[Tiefling] Alice", plain(alice.playerListName()));
    }
}
