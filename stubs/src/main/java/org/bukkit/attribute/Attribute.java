/* Stand-in for Paper's Attribute, with a player's base values. */
package org.bukkit.attribute;

public enum Attribute {
    SCALE(1.0), KNOCKBACK_RESISTANCE(0.0), SNEAKING_SPEED(0.3), MAX_HEALTH(20.0), ATTACK_SPEED(4.0), ATTACK_DAMAGE(1.0);

    final double defaultValue;

    Attribute(double defaultValue) { this.defaultValue = defaultValue; }
}
