/* Stand-in for Paper's PlayerInventory: slot 0 is the main hand, 36-39 boots to helmet. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;

public class PlayerInventory extends Inventory {
    public PlayerInventory(HumanEntity owner) { super(owner, 40, null); }

    // Air when the hand is empty, never null.
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(0);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setItemInMainHand(ItemStack item) { setItem(0, item); }

    public ItemStack getBoots() { return getItem(36); }

    public ItemStack getLeggings() { return getItem(37); }

    public ItemStack getChestplate() { return getItem(38); }

    public ItemStack getHelmet() { return getItem(39); }
}
