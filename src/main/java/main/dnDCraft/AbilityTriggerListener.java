/*
 * The race ability item and its trigger. createRaceAbility builds the item tagged under the key
 * this listener was given; a right click with an item carrying that key is cancelled and runs the
 * player's race ability through RaceAbilityManager.
 */
package main.dnDCraft;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class AbilityTriggerListener implements Listener {

    /**
     * Null for the instance Recipes makes only to build the item.
     */
    private final RaceAbilityManager raceAbilityManager;
    private final NamespacedKey raceAbilityKey;

    public AbilityTriggerListener(RaceAbilityManager raceAbilityManager, NamespacedKey raceAbilityKey) {
        this.raceAbilityManager = raceAbilityManager;
        this.raceAbilityKey = raceAbilityKey;
    }

    public ItemStack createRaceAbility() {
        ItemStack ability = new ItemStack(Material.COMPASS, 1);
        ItemMeta meta = ability.getItemMeta();
        if (meta != null) {
            meta.displayName(Component.text("Race Ability")
                    .color(NamedTextColor.GOLD)
                    .decoration(TextDecoration.ITALIC, false));
            meta.lore(List.of(
                    Component.text("Right-click to use your race's ability")
                            .color(NamedTextColor.GRAY)
                            .decoration(TextDecoration.ITALIC, false),
                    Component.text("Cooldown: 60 seconds")
                            .color(NamedTextColor.RED)
                            .decoration(TextDecoration.ITALIC, false)));
            // Only the presence of a BYTE under the key is checked.
            meta.getPersistentDataContainer().set(raceAbilityKey, PersistentDataType.BYTE, (byte) 1);
            ability.setItemMeta(meta);
        }
        return ability;
    }

    @EventHandler
    public void onUse(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        ItemStack item = event.getItem();
        if (item == null || !item.hasItemMeta()) return;
        if (!item.getItemMeta().getPersistentDataContainer().has(raceAbilityKey, PersistentDataType.BYTE)) return;

        event.setCancelled(true);
        raceAbilityManager.useRaceAbility(event.getPlayer());
    }
}
