/* Stand-in for Paper's Vector: changing methods return this. */
package org.bukkit.util;

import org.bukkit.*;

/**
 * No equals here, so vectors compare by identity; Bukkit compares coordinates within a small
 * epsilon.
 */
public class Vector {
    private double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    public Vector add(Vector v) {
        x += v.x;
        y += v.y;
        z += v.z;
        return this;
    }

    public Vector subtract(Vector v) {
        x -= v.x;
        y -= v.y;
        z -= v.z;
        return this;
    }

    public Vector multiply(double m) {
        x *= m;
        y *= m;
        z *= m;
        return this;
    }

    public double length() { return Math.sqrt(x * x + y * y + z * z); }

    public Vector normalize() { return multiply(1 / length()); }

    public Location toLocation(World world) { return new Location(world, x, y, z); }

    @Override
    public Vector clone() { return new Vector(x, y, z); }
}
