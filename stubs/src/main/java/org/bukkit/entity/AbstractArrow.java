/* Stand-in for Paper's AbstractArrow. */
package org.bukkit.entity;

public class AbstractArrow extends Projectile {
    public enum PickupStatus { DISALLOWED, ALLOWED, CREATIVE_ONLY }

    private PickupStatus pickupStatus = PickupStatus.ALLOWED;

    /**
     * Only stored; there is no getPickupStatus here, unlike Paper.
     */
    public void setPickupStatus(PickupStatus status) { pickupStatus = status; }
}
