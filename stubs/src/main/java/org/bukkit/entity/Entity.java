/* Stand-in for Paper's Entity: a place, a velocity (printed when set) and persistent data. */
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.util.Vector;

public class Entity {
    Location location;
    Vector velocity = new Vector(0, 0, 0);
    UUID uuid = UUID.randomUUID();
    private final PersistentDataContainer data = new PersistentDataContainer();

    public Location getLocation() { return location.clone(); }

    public World getWorld() { return location.getWorld(); }

    public UUID getUniqueId() { return uuid; }

    public String getName() { return getClass().getSimpleName(); }

    public PersistentDataContainer getPersistentDataContainer() { return data; }

    public boolean teleport(Location to) {
        location = to.clone();
        return true;
    }

    public Vector getVelocity() { return velocity.clone(); }

    public void setVelocity(Vector v) {
        velocity = v.clone();
        print(getName() + " velocity " + Server.vec(v));
    }

    public void remove() { getWorld().getEntities().remove(this); }

    // The box the ray traces meet, feet at the location.
    public double getWidth() { return 0.25; }

    public double getHeight() { return 0.25; }

    // The other entities of the world within x, y and z of this one.
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        return getWorld().getEntities().stream().filter(e -> e != this && Math.abs(e.location.getX() - location.getX()) <= x
                && Math.abs(e.location.getY() - location.getY()) <= y && Math.abs(e.location.getZ() - location.getZ()) <= z).toList();
    }

    static void print(String line) { Bukkit.getServer().print(line); }
}
