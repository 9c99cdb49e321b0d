/*
 * Plugin entry point: onEnable builds a single RaceManager and shares it with the ability manager,
 * race listener and /race command, registers every event listener, and starts the armor-effect
 * task. The class also listens for joins and chat itself. It puts a race tag before each player's
 * name, or a gray Peasant tag when RaceManager reports no race, in the display name, the tab list
 * and every chat line.
 */
package main.dnDCraft;

import io.papermc.paper.event.player.AsyncChatEvent;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class DnDCraft extends JavaPlugin implements Listener {

    // Each race is identified by its lowercase ID string
    public enum Race {
        /**
         * Each constant carries the lowercase ID used for lookup and, capitalized, for the name
         * prefix.
         */
        DRAGONBORN("dragonborn"),
        ELF("elf"),
        TIEFLING("tiefling"),
        GNOME("gnome"),
        DWARF("dwarf"),
        HUMAN("human"),
        ORC("orc");

        private final String id;

        Race(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        // Helper to find the race by ID string easily
        public static Race fromId(String id) {
            // A linear, case-insensitive scan, so "Dwarf" or "DWARF" both give DWARF; unknown
            // text, and also null since equalsIgnoreCase returns false for it, returns null.
            for (Race race : values()) {
                if (race.id.equalsIgnoreCase(id)) {
                    return race;
                }
            }
            return null;
        }
    }

    /**
     * Assigned in onEnable; until then it and getRaceManager are null.
     */
    private RaceManager raceManager;

    @Override
    public void onEnable() {
        // Initialize the manager right away
        raceManager = new RaceManager(this);
        // Built after raceManager so both share the same instance.
        RaceAbilityManager raceAbilityManager = new RaceAbilityManager(raceManager);
        getLogger().info("DnDCraft V1.3 has been enabled!");
        Recipes.register(this);
        getServer().getPluginManager().registerEvents(this, this);
        getServer().getPluginManager().registerEvents(new LightningBolt(this), this);
        getServer().getPluginManager().registerEvents(new FireBolt(this), this);
        getServer().getPluginManager().registerEvents(new Frostbite(this), this);
        getServer().getPluginManager().registerEvents(new Thunderclap(this), this);
        getServer().getPluginManager().registerEvents(new Weapons(this), this);
        getServer().getPluginManager().registerEvents(new RaceListener(raceManager), this);
        getServer().getPluginManager().registerEvents(new RaceMenuListener(this), this);
        getServer().getPluginManager().registerEvents(new Grapplinghook(this),this);
        // Built from this plugin's namespace, so it only matches keys made from this plugin with
        // the same name.
        NamespacedKey raceAbilityKey = new NamespacedKey(this, "race_ability");
        getServer().getPluginManager().registerEvents(new AbilityTriggerListener(raceAbilityManager, raceAbilityKey),this);

        // Starts immediately (delay 0) and repeats every 20 ticks on the main thread; the 40-tick
        // effects in ArmorEffects depend on this period to stay unbroken.
        Bukkit.getScheduler().runTaskTimer(this,new ArmorEffects(this),0L,20L);

        // Register the /race command
        PluginCommand raceCmd = getCommand("race");
        // getCommand returns null when the command is not declared; this logs an error instead of
        // throwing, so the listeners above stay active.
        if (raceCmd != null) {
            // Create the ONE instance of the command
            RaceCommand raceCommandInstance = new RaceCommand(raceManager);

            // Set it as both the executor and the tab completer
            raceCmd.setExecutor(raceCommandInstance);
            // The same object handles both execution and tab completion, so both share the one
            // RaceManager.
            raceCmd.setTabCompleter(raceCommandInstance);
        } else {
            getLogger().severe("Failed to register /race command! Is it missing from plugin.yml?");
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // A null race means the player has not picked one yet.
        Race race = raceManager.getRace(player);
        updatePlayerListName(player, race);
        // Sent on every join, whatever the player's race.
        player.sendMessage("§4§n§lVisit https://plugin-wiki.example/wiki/Main_Page to view the wiki!");
        if (race == null) {
            player.sendMessage("Please select a race using /race");
        }
    }

    /**
     * Public so other classes can refresh a player's tag after their race changes; a null race
     * gives the gray Peasant tag.
     */
    public void updatePlayerListName(Player player, Race race) {
        Component prefix;

        if (race != null) {
            // e.g., Turns "dragonborn" into "Dragonborn" automatically!
            String raceName = race.getId().substring(0, 1).toUpperCase() + race.getId().substring(1);

            // The Fancy Prefix: "[Dragonborn] " in Bold Gold
            prefix = Component.text("[" + raceName + "] ", NamedTextColor.GOLD, TextDecoration.BOLD);
        } else {
            prefix = Component.text("[Peasant] ", NamedTextColor.GRAY);
        }

        // The name itself is always white after the prefix, and the same component is used for
        // both the display name and the tab list.
        Component fullFormat = prefix.append(Component.text(player.getName(), NamedTextColor.WHITE));

        player.displayName(fullFormat);
        player.playerListName(fullFormat);
    }

    @EventHandler
    public void onPlayerChat(AsyncChatEvent event) {
        Player player = event.getPlayer();

        // AsyncChatEvent can fire off the main server thread, so this lookup runs there as well.
        Race race = raceManager.getRace(player);

        Component prefix;

        // The prefix is worked out once, before the renderer, so the lambda captures a finished,
        // effectively final value.
        if (race != null) {
            String raceName = race.getId().substring(0, 1).toUpperCase() + race.getId().substring(1);
            prefix = Component.text("[" + raceName + "] ", NamedTextColor.GOLD, TextDecoration.BOLD);
        } else {
            prefix = Component.text("[Peasant] ", NamedTextColor.GRAY);
        }

        // The renderer ignores sourceDisplayName and viewer and rebuilds the line from the plain
        // name, so every viewer sees the same text.
        event.renderer((source, sourceDisplayName, message, viewer) -> {
            return prefix
                    .append(Component.text(source.getName(), NamedTextColor.WHITE))
                    .append(Component.text(": ", NamedTextColor.GRAY))
                    .append(message.color(NamedTextColor.WHITE)); // Forces the message text to stay white!
        });
    }

    @Override
    public void onDisable() {
        getLogger().info("DnDCraft has been disabled!");
    }

    // Getter to return the manager to other classes
    public RaceManager getRaceManager() {
        // Hands out the single RaceManager built in onEnable.
        return raceManager;
    }
}
