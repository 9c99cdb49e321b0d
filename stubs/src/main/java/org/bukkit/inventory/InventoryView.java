/* Stand-in for Paper's InventoryView. */
package org.bukkit.inventory;

import net.kyori.adventure.text.Component;

/**
 * Keeps only the top inventory in this stub, unlike Paper's view, which also gives the bottom
 * inventory and the player.
 */
public class InventoryView {
    private final Inventory top;

    public InventoryView(Inventory top) { this.top = top; }

    public Inventory getTopInventory() { return top; }

    public Component title() { return top.title; }
}
