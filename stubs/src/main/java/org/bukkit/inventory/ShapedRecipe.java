/* Stand-in for Paper's ShapedRecipe: a space in a row is an empty cell. */
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.*;

public class ShapedRecipe {
    private final NamespacedKey key;
    private final ItemStack result;
    private String[] rows = {};
    private final Map<Character, ItemStack> ingredients = new HashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    /**
     * Unchecked here; Bukkit requires one to three rows of equal length, each at most three
     * characters.
     */
    public ShapedRecipe shape(String... shape) {
        rows = shape.clone();
        return this;
    }

    public ShapedRecipe setIngredient(char letter, Material material) {
        ingredients.put(letter, new ItemStack(material));
        return this;
    }

    public NamespacedKey getKey() { return key; }

    public ItemStack getResult() { return result.clone(); }

    public String[] getShape() { return rows.clone(); }

    public Map<Character, ItemStack> getIngredientMap() { return ingredients; }
}
