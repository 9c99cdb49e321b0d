/* Stand-in for Paper's LightningStrike. */
package org.bukkit.entity;

public class LightningStrike extends Entity {
}
