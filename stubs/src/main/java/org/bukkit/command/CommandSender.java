/* Stand-in for Paper's CommandSender. */
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;

/**
 * No permission or operator methods, unlike Paper's senders.
 */
public interface CommandSender extends Audience {
    void sendMessage(String message);

    String getName();
}
