/* Stand-in for Paper's Sound: the sounds played. */
package org.bukkit;

public enum Sound {
    ENTITY_ENDER_DRAGON_GROWL, ENTITY_ITEM_BREAK, ENTITY_LIGHTNING_BOLT_THUNDER, ENTITY_VILLAGER_NO,
    ENTITY_WIND_CHARGE_THROW, ENTITY_WITHER_SHOOT
}
