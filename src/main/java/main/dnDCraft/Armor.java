/*
 * Builds the armor pieces that ArmorEffects looks for: the four plate pieces (iron), the four
 * scalemail pieces (chainmail) and the Boots of Sneaking (leather). createPiece tags each piece in
 * its persistent data under the key that ArmorEffects reads for that slot, "<name>_armor_id", with
 * the exact name that ArmorEffects compares, which is also the item's display name.
 */
package main.dnDCraft;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public class Armor {

    private final JavaPlugin plugin;

    public Armor(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public ItemStack createPlateArmorHelmet() {
        return createPiece(Material.IRON_HELMET, "platehelmet", "Plate Armor Helmet", "Full set: Resistance I and Strength I");
    }

    public ItemStack createPlateArmorChestplate() {
        return createPiece(Material.IRON_CHESTPLATE, "platechest", "Plate Armor Chestplate", "Full set: Resistance I and Strength I");
    }

    public ItemStack createPlateArmorLeggings() {
        return createPiece(Material.IRON_LEGGINGS, "plateleggings", "Plate Armor Leggings", "Full set: Resistance I and Strength I");
    }

    public ItemStack createPlateArmorBoots() {
        return createPiece(Material.IRON_BOOTS, "plateboots", "Plate Armor Boots", "Full set: Resistance I and Strength I");
    }

    public ItemStack createscalemailArmorHelmet() {
        return createPiece(Material.CHAINMAIL_HELMET, "scalemailhelmet", "Scalemail Armor Helmet", "Full set: Resistance I");
    }

    public ItemStack createscalemailArmorChestplate() {
        return createPiece(Material.CHAINMAIL_CHESTPLATE, "scalemailchest", "Scalemail Armor Chestplate", "Full set: Resistance I");
    }

    public ItemStack createscalemailArmorLeggings() {
        return createPiece(Material.CHAINMAIL_LEGGINGS, "scalemailleggings", "Scalemail Armor Leggings", "Full set: Resistance I");
    }

    public ItemStack createscalemailArmorBoots() {
        return createPiece(Material.CHAINMAIL_BOOTS, "scalemailboots", "Scalemail Armor Boots", "Full set: Resistance I");
    }

    public ItemStack createSneakBoots() {
        return createPiece(Material.LEATHER_BOOTS, "sneakboots", "Boots of Sneaking", "Invisibility, but only 2 hearts");
    }

    /**
     * The one place the armor keys are built, the same way ArmorEffects builds them.
     */
    private ItemStack createPiece(Material material, String keyName, String name, String effect) {
        ItemStack piece = new ItemStack(material, 1);
        ItemMeta meta = piece.getItemMeta();
        if (meta != null) {
            meta.displayName(Component.text(name)
                    .color(NamedTextColor.YELLOW)
                    .decoration(TextDecoration.ITALIC, false));
            meta.lore(List.of(
                    Component.text(effect)
                            .color(NamedTextColor.AQUA)
                            .decoration(TextDecoration.ITALIC, false)));
            meta.getPersistentDataContainer().set(new NamespacedKey(plugin, keyName + "_armor_id"), PersistentDataType.STRING, name);
            piece.setItemMeta(meta);
        }
        return piece;
    }
}
