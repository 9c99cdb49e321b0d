/* Stand-in for Paper's NamespacedKey: plugin-name:key, lower case, equal by value. */
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {
    private final String id;

    public NamespacedKey(Plugin plugin, String key) {
        // No key check here; Bukkit rejects invalid characters with IllegalArgumentException.
        id = plugin.getName().toLowerCase(Locale.ROOT) + ":" + key.toLowerCase(Locale.ROOT);
    }

    public String getKey() { return id.substring(id.indexOf(':') + 1); }

    @Override
    public boolean equals(Object o) { return o instanceof NamespacedKey other && other.id.equals(id); }

    @Override
    public int hashCode() { return id.hashCode(); }

    @Override
    public String toString() { return id; }
}
