/* Stand-in for Paper's PersistentDataContainer: one value a key, read as its own type. */
package org.bukkit.persistence;

import java.util.*;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {
    private final Map<NamespacedKey, Object> values = new HashMap<>();

    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) { values.put(key, value); }

    public <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type) {
        // Checks the complex type; Paper stores BOOLEAN as a byte, so BYTE matches it there too.
        return type.getComplexType().isInstance(values.get(key));
    }

    // Null when absent.
    public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
        return type.getComplexType().cast(values.get(key));
    }

    public void remove(NamespacedKey key) { values.remove(key); }

    public void copyTo(PersistentDataContainer other, boolean replace) {
        values.forEach(replace ? other.values::put : other.values::putIfAbsent);
    }
}
