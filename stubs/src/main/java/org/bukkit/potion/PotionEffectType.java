/* Stand-in for Paper's PotionEffectType: the effects used. */
package org.bukkit.potion;

public enum PotionEffectType {
    FIRE_RESISTANCE, HASTE, HERO_OF_THE_VILLAGE, INVISIBILITY, JUMP_BOOST, LUCK, NIGHT_VISION, RAID_OMEN,
    RESISTANCE, SLOWNESS, SPEED, STRENGTH
}
