/* Stand-in for Paper's ItemMeta. */
package org.bukkit.inventory.meta;

import java.util.*;

import net.kyori.adventure.text.Component;

import org.bukkit.attribute.*;
import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta {
    private Component displayName;
    private List<Component> lore;
    private Integer customModelData;
    private final PersistentDataContainer data = new PersistentDataContainer();
    private final Map<Attribute, List<AttributeModifier>> modifiers = new LinkedHashMap<>();

    public Component displayName() { return displayName; }

    public void displayName(Component name) { displayName = name; }

    public List<Component> lore() { return lore; }

    public void lore(List<? extends Component> lines) { lore = lines == null ? null : List.copyOf(lines); }

    public boolean hasCustomModelData() { return customModelData != null; }

    /**
     * Without custom model data the unboxing throws NullPointerException; Paper throws
     * IllegalStateException.
     */
    public int getCustomModelData() { return customModelData; }

    public void setCustomModelData(Integer data) { customModelData = data; }

    public PersistentDataContainer getPersistentDataContainer() { return data; }

    /**
     * An equal modifier is added again here; Paper throws IllegalArgumentException when it is
     * already applied.
     */
    public boolean addAttributeModifier(Attribute attribute, AttributeModifier modifier) {
        return modifiers.computeIfAbsent(attribute, a -> new ArrayList<>()).add(modifier);
    }

    public Collection<AttributeModifier> getAttributeModifiers(Attribute attribute) {
        return List.copyOf(modifiers.getOrDefault(attribute, List.of()));
    }

    // Name, lore and modifiers are immutable, so copying their lists and the data makes it deep.
    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.lore = lore;
        copy.customModelData = customModelData;
        data.copyTo(copy.data, true);
        modifiers.forEach((a, list) -> copy.modifiers.put(a, new ArrayList<>(list)));
        return copy;
    }
}
