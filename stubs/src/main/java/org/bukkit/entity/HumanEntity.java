/* Stand-in for Paper's HumanEntity: inventory, open view, game mode. */
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.inventory.*;

public class HumanEntity extends LivingEntity implements InventoryHolder {
    private final PlayerInventory inventory = new PlayerInventory(this);
    private InventoryView openView;
    private GameMode gameMode = GameMode.SURVIVAL;

    @Override
    public PlayerInventory getInventory() { return inventory; }

    public InventoryView openInventory(Inventory top) {
        openView = new InventoryView(top);
        print(getName() + " opens \"" + Server.plain(openView.title()) + "\"");
        return openView;
    }

    public void closeInventory() {
        openView = null;
        print(getName() + " closes the inventory");
    }

    // Null while nothing is open.
    public InventoryView getOpenInventory() { return openView; }

    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode mode) { gameMode = mode; }

    @Override
    public double getWidth() { return 0.6; }

    /**
     * Fixed at 1.8 here; Paper reports a lower height while a player sneaks, swims or glides.
     */
    @Override
    public double getHeight() { return 1.8; }
}
