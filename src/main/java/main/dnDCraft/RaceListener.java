/*
 * Gives a player their race's effects back after respawning. Death clears every effect, and the
 * server resets the player after the respawn event, so the effects are applied on the next tick.
 */
package main.dnDCraft;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RaceListener implements Listener {

    private final RaceManager raceManager;

    public RaceListener(RaceManager raceManager) {
        this.raceManager = raceManager;
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent event) {
        Player player = event.getPlayer();
        Bukkit.getScheduler().runTask(raceManager.getPlugin(),
                () -> raceManager.applyRaceEffects(player, raceManager.getRace(player)));
    }
}
