/*
 * Marks the race menu that RaceManager.openRaceMenu builds, so RaceMenuListener can tell a click
 * in it from a click in any other inventory by the holder's type.
 */
package main.dnDCraft;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class RaceSelectorHolder implements InventoryHolder {

    /**
     * The menu is made after its holder, so the holder keeps no inventory of its own.
     */
    @Override
    public Inventory getInventory() {
        return null;
    }
}
