/* Stand-in for Paper's JavaPlugin: Server.loadPlugin calls init, then onEnable. */
package org.bukkit.plugin.java;

import java.util.logging.*;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private String name;
    private Logger logger;

    // The logger prints "[LEVEL] [Name] message" through the server.
    public final void init(Server server, String name) {
        this.server = server;
        this.name = name;
        logger = new Logger(name, null) {
            @Override
            public void log(LogRecord r) { server.print("[" + r.getLevel() + "] [" + name + "] " + r.getMessage()); }
        };
    }

    @Override
    public String getName() { return name; }

    public Server getServer() { return server; }

    public Logger getLogger() { return logger; }

    // Null when plugin.yml does not declare it.
    public PluginCommand getCommand(String command) { return server.getPluginCommand(command); }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
