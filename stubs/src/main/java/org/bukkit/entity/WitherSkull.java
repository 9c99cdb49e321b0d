/* Stand-in for Paper's WitherSkull. */
package org.bukkit.entity;

// Charged is the blue skull.
public class WitherSkull extends Fireball {
    private boolean charged;

    public void setCharged(boolean value) { charged = value; }
}
