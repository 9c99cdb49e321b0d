/* Stand-in for Paper's Player: what it receives is printed. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender {
    private final String name;
    private Component displayName, playerListName;
    private boolean op;
    private float walkSpeed = 0.2f;

    // The UUID is the offline-mode one, made from the name.
    public Player(String name, Location location) {
        this.name = name;
        this.location = location.clone();
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        displayName = playerListName = Component.text(name);
    }

    @Override
    public String getName() { return name; }

    public Component displayName() { return displayName; }

    public void displayName(Component name) { displayName = name; }

    public Component playerListName() { return playerListName; }

    public void playerListName(Component name) { playerListName = name; }

    @Override
    public void sendMessage(String message) { print("[" + name + "] " + message); }

    @Override
    public void sendMessage(Component message) { sendMessage(Server.plain(message)); }

    @Override
    public void sendActionBar(Component message) { print("[" + name + " action bar] " + Server.plain(message)); }

    public boolean isOp() { return op; }

    public void setOp(boolean value) { op = value; }

    public float getWalkSpeed() { return walkSpeed; }

    /**
     * Unchecked here; Paper throws IllegalArgumentException for speeds outside -1 to 1.
     */
    public void setWalkSpeed(float value) { walkSpeed = value; }

    /**
     * Location, volume and pitch are ignored; Paper plays the sound to the client.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) { print(name + " hears " + sound); }
}
