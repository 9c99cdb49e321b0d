/*
 * Handles clicks in the race menu. Every click in an inventory held by a RaceSelectorHolder is
 * cancelled, so its items can't be taken. A click on a race's item chooses the race named by the
 * item, through RaceCommand.chooseRace, and closes the menu; empty slots do nothing.
 */
package main.dnDCraft;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class RaceMenuListener implements Listener {

    private final DnDCraft plugin;

    public RaceMenuListener(DnDCraft plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onMenuClick(InventoryClickEvent event) {
        if (!(event.getInventory().getHolder() instanceof RaceSelectorHolder)) return;
        event.setCancelled(true);

        ItemStack item = event.getCurrentItem();
        if (!(event.getWhoClicked() instanceof Player player) || item == null || !item.hasItemMeta()) return;

        // Each menu item is named after its race, e.g. "Dwarf".
        String name = PlainTextComponentSerializer.plainText().serialize(item.getItemMeta().displayName());
        DnDCraft.Race race = DnDCraft.Race.fromId(name);
        if (race == null) return;

        RaceCommand.chooseRace(plugin.getRaceManager(), player, race);
        player.closeInventory();
    }
}
