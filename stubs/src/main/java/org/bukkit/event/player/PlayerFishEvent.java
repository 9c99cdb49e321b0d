/* Stand-in for Paper's PlayerFishEvent. */
package org.bukkit.event.player;

import org.bukkit.entity.*;

/**
 * Not cancellable here, unlike Bukkit's PlayerFishEvent.
 */
public class PlayerFishEvent extends PlayerEvent {
    public enum State { FISHING, CAUGHT_FISH, CAUGHT_ENTITY, IN_GROUND, FAILED_ATTEMPT, REEL_IN, BITE }

    private final FishHook hook;
    private final State state;

    public PlayerFishEvent(Player player, FishHook hook, State state) {
        super(player);
        this.hook = hook;
        this.state = state;
    }

    public FishHook getHook() { return hook; }

    public State getState() { return state; }
}
