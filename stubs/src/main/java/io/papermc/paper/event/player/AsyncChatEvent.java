/* Stand-in for Paper's AsyncChatEvent. */
package io.papermc.paper.event.player;

import io.papermc.paper.chat.ChatRenderer;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Unlike Paper's event, the message has no setter here and the event can't be cancelled.
 */
public class AsyncChatEvent extends PlayerEvent {
    private final Component message;
    // Until a listener replaces it: "<display name> message".
    private ChatRenderer renderer = (source, name, text, viewer) ->
            Component.text("<").append(name).append(Component.text("> ")).append(text);

    public AsyncChatEvent(Player player, Component message) {
        super(player);
        this.message = message;
    }

    public Component message() { return message; }

    public ChatRenderer renderer() { return renderer; }

    public void renderer(ChatRenderer renderer) { this.renderer = renderer; }
}
