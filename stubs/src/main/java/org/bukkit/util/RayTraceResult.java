/* Stand-in for Paper's RayTraceResult. */
package org.bukkit.util;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class RayTraceResult {
    private final Vector hitPosition;
    private final Block hitBlock;
    private final Entity hitEntity;

    /**
     * No hit block face, unlike Bukkit's RayTraceResult.
     */
    public RayTraceResult(Vector hitPosition, Block hitBlock, Entity hitEntity) {
        this.hitPosition = hitPosition.clone();
        this.hitBlock = hitBlock;
        this.hitEntity = hitEntity;
    }

    public Vector getHitPosition() { return hitPosition.clone(); }

    public Block getHitBlock() { return hitBlock; }

    public Entity getHitEntity() { return hitEntity; }
}
