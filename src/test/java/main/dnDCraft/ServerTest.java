/*
 * Starts the stand-in server with the plugin loaded from the classpath, as the console loads it
 * from the jar, and drives it with console lines, keeping what they print.
 */
package main.dnDCraft;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.kyori.adventure.text.Component;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;

import standin.Console;

abstract class ServerTest {

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    protected Server server;
    protected DnDCraft plugin;
    private Console console;

    @BeforeEach
    void startServer() throws ReflectiveOperationException {
        server = new Server();
        server.out = new PrintStream(printed, true, StandardCharsets.UTF_8);
        plugin = (DnDCraft) server.loadPlugin(getClass().getClassLoader());
        console = new Console(server);
    }

    /**
     * Runs the lines on the console and returns what they printed; a line that fails fails the test.
     */
    protected String run(String... lines) {
        printed.reset();
        for (String line : lines) {
            console.run(line);
        }
        return printed();
    }

    /**
     * What was printed since the last run.
     */
    protected String printed() {
        String out = printed.toString(StandardCharsets.UTF_8);
        assertFalse(out.contains("error:"), out);
        return out;
    }

    protected Player player(String name) {
        return server.getPlayerExact(name);
    }

    protected static String plain(Component component) {
        return Server.plain(component);
    }

    protected String mainHandName(String name) {
        return plain(player(name).getInventory().getItemInMainHand().getItemMeta().displayName());
    }
}
