/* Stand-in for Paper's Fireball. */
package org.bukkit.entity;

import org.bukkit.util.Vector;

public class Fireball extends Projectile {
    // Nothing flies in the stand-in, so the acceleration is not kept.
    public void setDirection(Vector direction) {
    }
}
