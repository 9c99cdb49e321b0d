/* Stand-in for Paper's EquipmentSlotGroup. */
package org.bukkit.inventory;

public enum EquipmentSlotGroup {
    HAND
}
