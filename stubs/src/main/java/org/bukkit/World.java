/* Stand-in for Paper's World: stone below y 64, air above; ray traces; printed effects. */
package org.bukkit;

import java.util.*;
import java.util.function.*;

import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class World {
    private final Server server;
    private final List<Entity> entities = new ArrayList<>();

    public World(Server server) { this.server = server; }

    // The live list: addEntity and Entity.remove change it.
    public List<Entity> getEntities() { return entities; }

    public <T extends Entity> T addEntity(T entity) {
        entities.add(entity);
        return entity;
    }

    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

    /**
     * Only prints; volume and pitch are ignored.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print("sound " + sound + " at " + Server.at(location));
    }

    /**
     * Only prints; setFire and breakBlocks are ignored and nothing is hurt or broken, unlike
     * Paper.
     */
    public boolean createExplosion(Location location, float power, boolean setFire, boolean breakBlocks) {
        server.print("explosion of power " + power + " at " + Server.at(location));
        return true;
    }

    /**
     * The strike is not added to the world's entities and harms nothing, unlike Paper's.
     */
    public LightningStrike strikeLightning(Location location) {
        server.print("lightning strikes at " + Server.at(location));
        LightningStrike strike = new LightningStrike();
        strike.teleport(location);
        return strike;
    }

    public RayTraceResult rayTraceBlocks(Location start, Vector direction, double maxDistance) {
        return walk(start, direction, maxDistance, at -> {
            Block block = at.toLocation(this).getBlock();
            return block.getType().isSolid() ? new RayTraceResult(at, block, null) : null;
        });
    }

    // The first entity passing the filter whose box the ray enters.
    public RayTraceResult rayTraceEntities(Location start, Vector direction, double maxDistance,
                                           Predicate<? super Entity> filter) {
        return walk(start, direction, maxDistance, at -> {
            for (Entity e : entities) {
                Location l = e.getLocation();
                double half = e.getWidth() / 2;
                if (filter.test(e) && Math.abs(at.getX() - l.getX()) <= half && Math.abs(at.getZ() - l.getZ()) <= half
                        && at.getY() >= l.getY() && at.getY() <= l.getY() + e.getHeight()) {
                    return new RayTraceResult(at, null, e);
                }
            }
            return null;
        });
    }

    // Walks the ray in 0.05 steps until hit finds something.
    private static RayTraceResult walk(Location start, Vector direction, double maxDistance,
                                       Function<Vector, RayTraceResult> hit) {
        Vector step = direction.clone().normalize().multiply(0.05);
        Vector at = start.toVector();
        for (double d = 0; d <= maxDistance; d += 0.05, at.add(step)) {
            RayTraceResult result = hit.apply(at);
            if (result != null) {
                return result;
            }
        }
        return null;
    }
}
