/* Every recipe that the plugin registers crafts its own item from its grid. */
package main.dnDCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.jupiter.api.Test;

class RecipesTest extends ServerTest {

    @Test
    void everyRegisteredKeyCraftsItsItem() {
        // Craft puts its result in a player's main hand, so a joined player is needed before any
        // recipe is tried.
        run("join Alice");
        Set<String> keys = new HashSet<>();
        for (Iterator<ShapedRecipe> recipes = server.recipeIterator(); recipes.hasNext(); ) {
            ShapedRecipe recipe = recipes.next();
            keys.add(recipe.getKey().getKey());
            // Craft returns the first registered recipe whose grid matches, so two recipes sharing
            // a grid would fail here for the later one.
            ItemStack crafted = server.craft(player("Alice"), Server.grid(recipe));
            // Plain text ignores colour and styling; the message names the failing recipe by its
            // full id.
            assertEquals(plain(recipe.getResult().getItemMeta().displayName()), plain(crafted.getItemMeta().displayName()),
                    recipe.getKey().toString());
        }
        // Keys are the part after the colon; any added, dropped or renamed recipe fails this exact
        // comparison.
        assertEquals(Set.of("lightningbolt", "firebolt", "frostbite", "thunderclap", "plate_armor_chestplate",
                "plate_armor_helmet", "plate_armor_leggings", "plate_armor_boots", "scalemail_armor_chestplatel",
                "scalemail_armor_helmet", "scalemail_armor_leggings", "scalemail_armor_boots", "boots_of_sneaking",
                "javelin", "quarterstaff", "battleaxe", "race_ability", "grapplinghook"), keys);
    }
}
