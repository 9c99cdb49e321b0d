/* Stand-in for Paper's SmallFireball. */
package org.bukkit.entity;

public class SmallFireball extends Fireball {
}
