/* Stand-in for Paper's Block: stone below y 64, air above. */
package org.bukkit.block;

import org.bukkit.*;

public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Ignores what the world holds, unlike Paper, which reads the actual block.
     */
    public Material getType() { return y < 64 ? Material.STONE : Material.AIR; }

    public Block getRelative(int dx, int dy, int dz) { return world.getBlockAt(x + dx, y + dy, z + dz); }

    public Location getLocation() { return new Location(world, x, y, z); }
}
