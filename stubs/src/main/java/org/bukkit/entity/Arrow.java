/* Stand-in for Paper's Arrow. */
package org.bukkit.entity;

public class Arrow extends AbstractArrow {
}
