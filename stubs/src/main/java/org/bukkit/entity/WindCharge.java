/* Stand-in for Paper's WindCharge. */
package org.bukkit.entity;

public class WindCharge extends Fireball {
}
