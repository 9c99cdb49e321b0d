/*
 * What the four spell books share. Each book is tagged in its persistent data under its spell's
 * own key, as Grapplinghook tags its rod, and isCast tells a right click, in the air or on a
 * block, with that book. Casting never uses the book up.
 */
package main.dnDCraft;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class SpellBook implements Listener {

    private final NamespacedKey bookKey;

    protected SpellBook(JavaPlugin plugin, String keyName) {
        this.bookKey = new NamespacedKey(plugin, keyName);
    }

    protected ItemStack createBook(String name, NamedTextColor color, String lore) {
        ItemStack book = new ItemStack(Material.BOOK, 1);
        ItemMeta meta = book.getItemMeta();
        if (meta != null) {
            meta.displayName(Component.text(name)
                    .color(color)
                    .decoration(TextDecoration.ITALIC, false));
            meta.lore(List.of(
                    Component.text(lore)
                            .color(NamedTextColor.GRAY)
                            .decoration(TextDecoration.ITALIC, false)));
            // Only the presence of a BYTE under the key is checked.
            meta.getPersistentDataContainer().set(bookKey, PersistentDataType.BYTE, (byte) 1);
            book.setItemMeta(meta);
        }
        return book;
    }

    protected boolean isCast(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return false;
        ItemStack item = event.getItem();
        return item != null && item.hasItemMeta()
                && item.getItemMeta().getPersistentDataContainer().has(bookKey, PersistentDataType.BYTE);
    }
}
