/* Stand-in for Paper's Event. */
package org.bukkit.event;

public abstract class Event {
}
