/*
 * Applies passive armor bonuses each time the scheduler runs it. For every online player it reads
 * the four worn slots, looks up string IDs stored under this plugin's keys in each item's
 * persistent data, and grants short potion effects when those IDs match exact names. The Boots of
 * Sneaking check runs first and also moves the max-health base value between 4.0 and 20.0. The
 * full-set checks run only when all four slots hold items with meta. Effects last 40 ticks and
 * DnDCraft reruns this every 20 ticks, so they stay on while the gear is worn and fade within
 * about two seconds after it is taken off.
 */
package main.dnDCraft;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Holds no per-player state: each run rebuilds everything from the equipped items, so nothing
 * needs cleaning up when a player logs out.
 */
public class ArmorEffects implements Runnable {

    // Universal Armor Keys
    private final NamespacedKey platechestkey;
    /**
     * Each piece type has its own key, so a plate piece and a scalemail piece in the same slot are
     * told apart by which key holds a value, and that value is then compared with an exact name.
     */
    private final NamespacedKey platehelmetkey;
    private final NamespacedKey plateleggingskey;
    private final NamespacedKey platebootskey;

    private final NamespacedKey scalemailchestkey;
    private final NamespacedKey scalemailhelmetkey;
    private final NamespacedKey scalemailleggingskey;
    private final NamespacedKey scalemailbootskey;
    private final NamespacedKey sneakbootskey;

    /**
     * Keys combine this plugin's namespace with a fixed name, so only items tagged with keys built
     * the same way return a value; any other item gives null in the lookups below.
     */
    public ArmorEffects(JavaPlugin plugin) {
        this.platechestkey = new NamespacedKey(plugin, "platechest_armor_id");
        this.platehelmetkey = new NamespacedKey(plugin, "platehelmet_armor_id");
        this.plateleggingskey = new NamespacedKey(plugin, "plateleggings_armor_id");
        this.platebootskey = new NamespacedKey(plugin, "plateboots_armor_id");

        this.scalemailchestkey = new NamespacedKey(plugin, "scalemailchest_armor_id");
        this.scalemailhelmetkey = new NamespacedKey(plugin, "scalemailhelmet_armor_id");
        this.scalemailleggingskey = new NamespacedKey(plugin, "scalemailleggings_armor_id");
        this.scalemailbootskey = new NamespacedKey(plugin, "scalemailboots_armor_id");
        this.sneakbootskey = new NamespacedKey(plugin, "sneakboots_armor_id");
    }

    @Override
    public void run() {
        // Runs on the main thread through runTaskTimer, so inventory, attribute and health changes
        // happen in step with the game.
        for (Player player : Bukkit.getOnlinePlayers()) {
            ItemStack helmet = player.getInventory().getHelmet();
            ItemStack chestplate = player.getInventory().getChestplate();
            ItemStack leggings = player.getInventory().getLeggings();
            ItemStack boots = player.getInventory().getBoots();

            // Can be null, which is why every health change below checks it first.
            AttributeInstance maxHealthAttribute = player.getAttribute(Attribute.MAX_HEALTH);

            // --- Boots of Sneaking ---
            if (boots != null && boots.getType() != Material.AIR && boots.hasItemMeta()) {
                ItemMeta bootsMeta = boots.getItemMeta();
                if (bootsMeta != null) {
                    String sneakbootsId = bootsMeta.getPersistentDataContainer().get(sneakbootskey, PersistentDataType.STRING);
                    // Calling equals on the literal keeps a missing ID (null) from throwing; it
                    // simply counts as not wearing the boots.
                    boolean isWearingSneakboots = "Boots of Sneaking".equals(sneakbootsId);

                    if (isWearingSneakboots) {
                        // 40 ticks, amplifier 0 (level I), ambient on, particles off, icon shown,
                        // so the effect stays quiet and is refreshed before it runs out.
                        player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 40, 0, true, false, true));
                        // Writes only when the base differs, so later runs don't reset it again;
                        // current health is then clamped to the new cap, e.g. a player at 18.0
                        // drops to 4.0, while one at 3.0 stays at 3.0.
                        if (maxHealthAttribute != null && maxHealthAttribute.getBaseValue() != 4.0) {
                            maxHealthAttribute.setBaseValue(4.0);
                            if (player.getHealth() > 4.0) {
                                player.setHealth(4.0);
                            }
                        }
                    } else if (maxHealthAttribute != null && maxHealthAttribute.getBaseValue() == 4.0) {
                        maxHealthAttribute.setBaseValue(20.0);
                    }
                }
            } else if (maxHealthAttribute != null && maxHealthAttribute.getBaseValue() == 4.0) {
                maxHealthAttribute.setBaseValue(20.0);
            }

            // --- Plate and Scalemail Armor sets ---
            if (helmet == null || chestplate == null || leggings == null || boots == null ||
                    helmet.getType() == Material.AIR || chestplate.getType() == Material.AIR ||
                    leggings.getType() == Material.AIR || boots.getType() == Material.AIR ||
                    !helmet.hasItemMeta() || !chestplate.hasItemMeta() || !leggings.hasItemMeta() || !boots.hasItemMeta()) {
                // Any empty slot, air item or item without meta rules out both full sets, so the
                // rest of the loop body is skipped for this player.
                continue;
            }

            ItemMeta helmetMeta = helmet.getItemMeta();
            ItemMeta chestMeta = chestplate.getItemMeta();
            ItemMeta leggingsMeta = leggings.getItemMeta();
            ItemMeta bootsMeta = boots.getItemMeta();

            if (helmetMeta == null || chestMeta == null || leggingsMeta == null || bootsMeta == null) {
                continue;
            }

            // All eight IDs are read up front; a piece missing a key simply yields null, which
            // fails the matching equals check.
            String platehelmetId = helmetMeta.getPersistentDataContainer().get(platehelmetkey, PersistentDataType.STRING);
            String platechestId = chestMeta.getPersistentDataContainer().get(platechestkey, PersistentDataType.STRING);
            String plateleggingsId = leggingsMeta.getPersistentDataContainer().get(plateleggingskey, PersistentDataType.STRING);
            String platebootsId = bootsMeta.getPersistentDataContainer().get(platebootskey, PersistentDataType.STRING);

            String scalemailhelmetId = helmetMeta.getPersistentDataContainer().get(scalemailhelmetkey, PersistentDataType.STRING);
            String scalemailchestId = chestMeta.getPersistentDataContainer().get(scalemailchestkey, PersistentDataType.STRING);
            String scalemailleggingsId = leggingsMeta.getPersistentDataContainer().get(scalemailleggingskey, PersistentDataType.STRING);
            String scalemailbootsId = bootsMeta.getPersistentDataContainer().get(scalemailbootskey, PersistentDataType.STRING);

            // Every piece must hold its exact name under its own slot key; three plate pieces with
            // a scalemail helmet match neither set.
            boolean isWearingPlateSet = "Plate Armor Helmet".equals(platehelmetId)
                    && "Plate Armor Chestplate".equals(platechestId)
                    && "Plate Armor Leggings".equals(plateleggingsId)
                    && "Plate Armor Boots".equals(platebootsId);

            boolean isWearingScalemailSet = "Scalemail Armor Helmet".equals(scalemailhelmetId)
                    && "Scalemail Armor Chestplate".equals(scalemailchestId)
                    && "Scalemail Armor Leggings".equals(scalemailleggingsId)
                    && "Scalemail Armor Boots".equals(scalemailbootsId);

            if (isWearingScalemailSet) {
                player.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, 40, 0, true, false, true));
            }

            if (isWearingPlateSet) {
                player.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, 40, 0, true, false, true));
                player.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, 40, 0, true, false, true));
            }
        }
    }
}
