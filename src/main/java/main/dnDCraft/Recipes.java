/*
 * Builds one result item per custom feature through the class that creates it, wraps each in a
 * ShapedRecipe under its own plugin-scoped key, and adds it to the server. register has to run
 * before players can craft any of these. Each recipe's result is the single ItemStack built here,
 * so every crafted copy matches the template created at that moment. Every recipe follows the same
 * item, key, shape, ingredients, addRecipe sequence, grouped into spell books, armor, weapons and
 * tools.
 */
package main.dnDCraft;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class Recipes{
    /**
     * The steps run one after another with no error handling, so an exception thrown while
     * building any item or recipe stops every recipe after it from being registered.
     */
    public static void register(JavaPlugin plugin){
        ItemStack lightningBook = new LightningBolt(plugin).createLightningBook();
        NamespacedKey lightningkey = new NamespacedKey(plugin, "lightningBolt");
        // The key names this recipe on the server, so each recipe in this method gets its own key
        // and none replaces or clashes with another.
        ShapedRecipe lightningrecipe = new ShapedRecipe(lightningkey, lightningBook);
        // Each shape string is one crafting-grid row. A space means that cell must stay empty, and
        // every letter used must be bound below with setIngredient. The four spell books share
        // this book-in-the-middle pattern and differ only in the G material: gold for lightning,
        // iron for fire, ice for Frostbite and breeze rods for Thunderclap.
        lightningrecipe.shape(" GD", "GBG", " G ");
        lightningrecipe.setIngredient('G', Material.GOLD_INGOT);
        lightningrecipe.setIngredient('D', Material.DIAMOND);
        lightningrecipe.setIngredient('B', Material.BOOK);
        // Until addRecipe runs, the recipe object exists only locally and cannot be crafted.
        Bukkit.addRecipe(lightningrecipe);

        ItemStack fireBook = new FireBolt(plugin).createFireBook();
        NamespacedKey firekey = new NamespacedKey(plugin, "FireBolt");
        ShapedRecipe firerecipe = new ShapedRecipe(firekey, fireBook);
        firerecipe.shape(" GD", "GBG", " G ");
        firerecipe.setIngredient('G', Material.IRON_INGOT);
        firerecipe.setIngredient('D', Material.DIAMOND);
        firerecipe.setIngredient('B', Material.BOOK);
        Bukkit.addRecipe(firerecipe);

        ItemStack frostBook = new Frostbite(plugin).createFrostbiteBook();
        NamespacedKey frostkey = new NamespacedKey(plugin, "Frostbite");
        ShapedRecipe frostrecipe = new ShapedRecipe(frostkey, frostBook);
        frostrecipe.shape(" GD", "GBG", " G ");
        frostrecipe.setIngredient('G', Material.ICE);
        frostrecipe.setIngredient('D', Material.DIAMOND);
        frostrecipe.setIngredient('B', Material.BOOK);
        Bukkit.addRecipe(frostrecipe);

        ItemStack thunderclapBook = new Thunderclap(plugin).createThunderclapBook();
        NamespacedKey thunderclapkey = new NamespacedKey(plugin, "Thunderclap");
        ShapedRecipe thunderclaprecipe = new ShapedRecipe(thunderclapkey, thunderclapBook);
        thunderclaprecipe.shape(" GD", "GBG", " G ");
        thunderclaprecipe.setIngredient('G', Material.BREEZE_ROD);
        thunderclaprecipe.setIngredient('D', Material.DIAMOND);
        thunderclaprecipe.setIngredient('B', Material.BOOK);
        Bukkit.addRecipe(thunderclaprecipe);
        //armor

        ItemStack platechest = new Armor(plugin).createPlateArmorChestplate();
        // The armor shapes copy the usual chestplate, helmet, leggings and boots grid layouts.
        // Plate pieces use iron blocks and scale mail uses iron chains, so matching pieces of the
        // two sets differ only by ingredient.
        NamespacedKey platechestkey = new NamespacedKey(plugin, "Plate_Armor_Chestplate");
        ShapedRecipe platechestrecipe = new ShapedRecipe(platechestkey, platechest);
        platechestrecipe.shape("I I", "III", "III");
        platechestrecipe.setIngredient('I', Material.IRON_BLOCK);
        Bukkit.addRecipe(platechestrecipe);

        ItemStack platehelmet = new Armor(plugin).createPlateArmorHelmet();
        NamespacedKey platehelmetkey = new NamespacedKey(plugin, "Plate_Armor_Helmet");
        ShapedRecipe platehelmetrecipe = new ShapedRecipe(platehelmetkey, platehelmet);
        platehelmetrecipe.shape("III", "I I", "   ");
        platehelmetrecipe.setIngredient('I', Material.IRON_BLOCK);
        Bukkit.addRecipe(platehelmetrecipe);

        ItemStack plateleggings = new Armor(plugin).createPlateArmorLeggings();
        NamespacedKey plateleggingskey = new NamespacedKey(plugin, "Plate_Armor_Leggings");
        ShapedRecipe plateleggingsrecipe = new ShapedRecipe(plateleggingskey, plateleggings);
        plateleggingsrecipe.shape("III", "I I", "I I");
        plateleggingsrecipe.setIngredient('I', Material.IRON_BLOCK);
        Bukkit.addRecipe(plateleggingsrecipe);

        ItemStack plateboots = new Armor(plugin).createPlateArmorBoots();
        NamespacedKey platebootskey = new NamespacedKey(plugin, "Plate_Armor_Boots");
        ShapedRecipe platebootsrecipe = new ShapedRecipe(platebootskey, plateboots);
        platebootsrecipe.shape("   ", "I I", "I I");
        platebootsrecipe.setIngredient('I', Material.IRON_BLOCK);
        Bukkit.addRecipe(platebootsrecipe);

        ItemStack scalemailchest = new Armor(plugin).createscalemailArmorChestplate();
        NamespacedKey scalemailchestkey = new NamespacedKey(plugin, "scalemail_Armor_Chestplatel");
        ShapedRecipe scalemailchestrecipe = new ShapedRecipe(scalemailchestkey, scalemailchest);
        scalemailchestrecipe.shape("I I", "III", "III");
        scalemailchestrecipe.setIngredient('I', Material.IRON_CHAIN);
        Bukkit.addRecipe(scalemailchestrecipe);

        ItemStack scalemailhelmet = new Armor(plugin).createscalemailArmorHelmet();
        NamespacedKey scalemailhelmetkey = new NamespacedKey(plugin, "scalemail_Armor_Helmet");
        ShapedRecipe scalemailhelmetrecipe = new ShapedRecipe(scalemailhelmetkey, scalemailhelmet);
        scalemailhelmetrecipe.shape("III", "I I", "   ");
        scalemailhelmetrecipe.setIngredient('I', Material.IRON_CHAIN);
        Bukkit.addRecipe(scalemailhelmetrecipe);

        ItemStack scalemailleggings = new Armor(plugin).createscalemailArmorLeggings();
        NamespacedKey scalemailleggingskey = new NamespacedKey(plugin, "scalemail_Armor_Leggings");
        ShapedRecipe scalemailleggingsrecipe = new ShapedRecipe(scalemailleggingskey, scalemailleggings);
        scalemailleggingsrecipe.shape("III", "I I", "I I");
        scalemailleggingsrecipe.setIngredient('I', Material.IRON_CHAIN);
        Bukkit.addRecipe(scalemailleggingsrecipe);

        ItemStack scalemailboots = new Armor(plugin).createscalemailArmorBoots();
        NamespacedKey scalemailbootskey = new NamespacedKey(plugin, "scalemail_Armor_Boots");
        ShapedRecipe scalemailbootsrecipe = new ShapedRecipe(scalemailbootskey, scalemailboots);
        scalemailbootsrecipe.shape("   ", "I I", "I I");
        scalemailbootsrecipe.setIngredient('I', Material.IRON_CHAIN);
        Bukkit.addRecipe(scalemailbootsrecipe);

        // A fresh Armor instance is made for every piece here, and only the returned ItemStack is
        // kept.
        ItemStack sneakboots = new Armor(plugin).createSneakBoots();
        NamespacedKey sneakbootskey = new NamespacedKey(plugin, "Boots_of_Sneaking");
        ShapedRecipe sneakbootsrecipe = new ShapedRecipe(sneakbootskey, sneakboots);
        // The boots recipe is one centre column with leather boots on top, a feather in the middle
        // and a sculk sensor at the bottom. The side columns must stay empty.
        sneakbootsrecipe.shape(" L ", " F ", " S ");
        sneakbootsrecipe.setIngredient('F', Material.FEATHER);
        sneakbootsrecipe.setIngredient('S', Material.SCULK_SENSOR);
        sneakbootsrecipe.setIngredient('L', Material.LEATHER_BOOTS);
        Bukkit.addRecipe(sneakbootsrecipe);
        //weapons
        ItemStack javelin = new Weapons(plugin).createJavelinItem();
        NamespacedKey javelinkey = new NamespacedKey(plugin, "Javelin");
        ShapedRecipe javelinrecipe = new ShapedRecipe(javelinkey, javelin);
        // The javelin runs diagonally from the stick at bottom-left up to the flint at top-right,
        // with iron ingots beside the upper stick. All unnamed cells stay empty.
        javelinrecipe.shape(" IF", " SI", "S  ");
        javelinrecipe.setIngredient('I', Material.IRON_INGOT);
        javelinrecipe.setIngredient('S', Material.STICK);
        javelinrecipe.setIngredient('F', Material.FLINT);
        Bukkit.addRecipe(javelinrecipe);

        ItemStack quarterstaff = new Weapons(plugin).createQuarterstaff();
        NamespacedKey quarterstaffkey = new NamespacedKey(plugin, "Quarterstaff");
        ShapedRecipe quarterstaffrecipe = new ShapedRecipe(quarterstaffkey, quarterstaff);
        // Three oak logs stacked in the centre column make the quarterstaff, and any column with
        // logs in both sides empty matches this grid.
        quarterstaffrecipe.shape(" O ", " O ", " O ");
        quarterstaffrecipe.setIngredient('O', Material.OAK_LOG);
        Bukkit.addRecipe(quarterstaffrecipe);

        ItemStack battleaxe = new Weapons(plugin).createBattleaxe();
        NamespacedKey battleaxekey = new NamespacedKey(plugin, "Battleaxe");
        ShapedRecipe battleaxerecipe = new ShapedRecipe(battleaxekey, battleaxe);
        // Iron blocks form a hooked head at the top right and two oak logs form the handle down
        // the centre.
        battleaxerecipe.shape(" II", " OI", " O ");
        battleaxerecipe.setIngredient('O', Material.OAK_LOG);
        battleaxerecipe.setIngredient('I', Material.IRON_BLOCK);
        Bukkit.addRecipe(battleaxerecipe);

        // The same recipeKey is passed to AbilityTriggerListener and used as the recipe key, so
        // the item and its recipe share one NamespacedKey. The listener instance made here is used
        // only to call createRaceAbility.
        NamespacedKey recipeKey = new NamespacedKey(plugin, "race_ability");
        ItemStack raceability = new AbilityTriggerListener(null, recipeKey).createRaceAbility();
        ShapedRecipe raceabilityrecipe = new ShapedRecipe(recipeKey, raceability);
        // The compass sits in the centre, ringed by eight redstone, so the recipe fills the whole
        // grid.
        raceabilityrecipe.shape("SSS", "SNS", "SSS");
        raceabilityrecipe.setIngredient('N', Material.COMPASS);
        raceabilityrecipe.setIngredient('S', Material.REDSTONE);
        Bukkit.addRecipe(raceabilityrecipe);

        NamespacedKey grapplinghookkey = new NamespacedKey(plugin, "grapplinghook");
        ItemStack grapplinghook = new Grapplinghook(plugin).createGrapplinghook();
        ShapedRecipe grapplinghookrecipe = new ShapedRecipe(grapplinghookkey, grapplinghook);
        // The grappling hook runs diagonally from a fishing rod at bottom-left, through string in
        // the centre, to iron bars at top-right.
        grapplinghookrecipe.shape("  I", " S ", "F  ");
        grapplinghookrecipe.setIngredient('F', Material.FISHING_ROD);
        grapplinghookrecipe.setIngredient('I', Material.IRON_BARS);
        grapplinghookrecipe.setIngredient('S', Material.STRING);
        Bukkit.addRecipe(grapplinghookrecipe);
    }    
}
