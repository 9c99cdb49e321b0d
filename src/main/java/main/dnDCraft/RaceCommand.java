/*
 * The /race command. With no argument it opens the race menu; with a race name it chooses that
 * race. chooseRace holds the one rule for choosing a race, which the menu uses too: a choice is
 * refused while the 30-day cooldown runs, otherwise the race is set and the cooldown restarts.
 * Tab completion offers the race ids that start with what was typed.
 */
package main.dnDCraft;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class RaceCommand implements CommandExecutor, TabCompleter {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final RaceManager raceManager;

    public RaceCommand(RaceManager raceManager) {
        this.raceManager = raceManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Only players can choose a race.");
            return true;
        }
        if (args.length == 0) {
            raceManager.openRaceMenu(player);
            return true;
        }
        DnDCraft.Race race = DnDCraft.Race.fromId(args[0]);
        if (race == null) {
            List<String> ids = new ArrayList<>();
            for (DnDCraft.Race each : DnDCraft.Race.values()) {
                ids.add(each.getId());
            }
            player.sendMessage(Component.text("Unknown race! Choose one of: " + String.join(", ", ids), NamedTextColor.RED));
            return true;
        }
        chooseRace(raceManager, player, race);
        return true;
    }

    /**
     * Refuses while the race cooldown runs, telling the days left rounded up; otherwise sets the
     * race and starts a new cooldown.
     */
    public static void chooseRace(RaceManager raceManager, Player player, DnDCraft.Race race) {
        long remainingMs = raceManager.getRemainingCooldownTime(player);
        if (remainingMs > 0) {
            long days = (remainingMs + DAY_MS - 1) / DAY_MS;
            player.sendMessage(Component.text("You can change your race again in " + days + " days.", NamedTextColor.RED));
            return;
        }
        raceManager.setRace(player, race);
        raceManager.setCooldown(player);
        player.sendMessage(Component.text("Your race is now " + race.getId() + "!", NamedTextColor.GREEN));
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> completions = new ArrayList<>();
        if (args.length == 1) {
            for (DnDCraft.Race race : DnDCraft.Race.values()) {
                if (race.getId().startsWith(args[0].toLowerCase())) {
                    completions.add(race.getId());
                }
            }
        }
        return completions;
    }
}
