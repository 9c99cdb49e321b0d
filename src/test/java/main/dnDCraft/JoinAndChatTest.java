/* Join messages and race tags in names and chat lines. */
package main.dnDCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.jupiter.api.Test;

/**
 * Output lines are prefixed with the player who receives them in brackets.
 */
class JoinAndChatTest extends ServerTest {

    @Test
    void joiningWithoutRaceGivesPeasantTagWikiLineAndPrompt() {
        // Without a race, a new player gets the wiki line and a prompt to choose one.
        String out = run("join Alice");
        assertTrue(out.contains("[Alice] Visit https://plugin-wiki.example/wiki/Main_Page to view the wiki!"), out);
        assertTrue(out.contains("[Alice] Please select a race using /race"), out);
        // The Peasant tag stands in for a missing race in both the display name and the player
        // list name.
        assertEquals("[Peasant] Alice", plain(player("Alice").displayName()));
        assertEquals("[Peasant] Alice", plain(player("Alice").playerListName()));
    }

    @Test
    void joiningWithRaceGivesRaceTagAndNoPrompt() {
        run("join Alice", "cmd Alice race orc");
        run();
        // The join event is fired again by hand for a player who now has a race, and its output is
        // read through printed().
        server.getPluginManager().callEvent(new PlayerJoinEvent(player("Alice")));
        String out = printed();
        assertTrue(out.contains("[Alice] Visit"), out);
        assertFalse(out.contains("Please select"), out);
        // The tag now shows the chosen race instead of Peasant.
        assertEquals("[Orc] Alice", plain(player("Alice").playerListName()));
    }

    @Test
    void everyViewerSeesTheSendersTagInChat() {
        run("join Alice", "join Bob", "cmd Alice race orc");
        // Each chat line reaches every viewer and carries the sender's tag, not the viewer's.
        String out = run("chat Alice hello all", "chat Bob hi");
        assertTrue(out.contains("[Alice] [Orc] Alice: hello all"), out);
        assertTrue(out.contains("[Bob] [Orc] Alice: hello all"), out);
        // The second player has no race, so their line carries the Peasant tag.
        assertTrue(out.contains("[Alice] [Peasant] Bob: hi"), out);
    }
}
