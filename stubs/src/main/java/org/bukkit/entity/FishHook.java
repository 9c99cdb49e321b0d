/* Stand-in for Paper's FishHook. */
package org.bukkit.entity;

public class FishHook extends Projectile {
}
