/*
 * Builds three custom weapon items and implements a thrown javelin. createJavelinItem marks a
 * stack of sticks with custom model data 2001. onThrow looks for that marker on a right-click,
 * launches an arrow tagged under javelinTagKey in its persistent data, and records when the player
 * may throw again in cooldowns. onImpactDamage later finds that tag on the damaging arrow and
 * replaces its damage with a fixed amount. The quarterstaff and battleaxe need no listener,
 * because their effect comes entirely from attribute modifiers that apply while the item is held
 * in a hand.
 */
package main.dnDCraft;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlotGroup;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public class Weapons implements Listener {

    /**
     * Tags launched arrows so onImpactDamage can tell javelins from ordinary arrows long after the
     * throw event has finished.
     */
    private final NamespacedKey javelinTagKey;
    /**
     * Maps a player UUID to the epoch-millisecond time when their next throw is allowed; entries
     * are only ever overwritten, one per player.
     */
    private final Map<UUID, Long> cooldowns = new HashMap<>();
    /**
     * In milliseconds, matching the "Cooldown: 2 seconds" lore line.
     */
    private static final long COOLDOWN = 2000;
    private final JavaPlugin plugin;

    public Weapons(JavaPlugin plugin) {
        // The key is namespaced by this plugin, so the tag must be read back with the same
        // plugin's key.
        this.javelinTagKey = new NamespacedKey(plugin, "custom_javelin_projectile");
        this.plugin = plugin;
    }

    public ItemStack createJavelinItem() {
        // A stack of 16, and each throw outside creative mode consumes one.
        ItemStack javelin = new ItemStack(Material.STICK, 16);
        ItemMeta meta = javelin.getItemMeta();
        if (meta != null) {
            meta.displayName(Component.text("Throwing Javelin")
                    .color(NamedTextColor.YELLOW)
                    .decoration(TextDecoration.ITALIC, false));
            List<Component> lore = Arrays.asList(
                    Component.text("Right-click to throw")
                            .color(NamedTextColor.GRAY)
                            .decoration(TextDecoration.ITALIC, false),
                    Component.text("A well balanced throwing javelin")
                            .color(NamedTextColor.AQUA)
                            .decoration(TextDecoration.ITALIC, false),
                    Component.text("Cooldown: 2 seconds")
                            .color(NamedTextColor.RED)
                            .decoration(TextDecoration.ITALIC, false)
            );
            meta.lore(lore);

            // onThrow checks only this value, so any item carrying custom model data 2001 is
            // treated as a javelin, whatever its type or name.
            meta.setCustomModelData(2001);
            javelin.setItemMeta(meta);
        }
        return javelin;
    }

    public ItemStack createQuarterstaff() {
        ItemStack quarterstaff = new ItemStack(Material.STICK, 1);
        ItemMeta meta = quarterstaff.getItemMeta();

        if (meta != null) {
            meta.displayName(Component.text("Quarterstaff")
                    .color(NamedTextColor.YELLOW)
                    .decoration(TextDecoration.ITALIC, false));
            List<Component> lore = List.of(
                    Component.text("A versatile and simple staff")
                            .color(NamedTextColor.AQUA)
                            .decoration(TextDecoration.ITALIC, false)
            );
            meta.lore(lore);

            NamespacedKey speedKey = new NamespacedKey(plugin, "quarterstaff_attack_speed");
            NamespacedKey damageKey = new NamespacedKey(plugin, "quarterstaff_attack_damage");

            // ADD_NUMBER adds these values to the holder's attribute while the item is in either
            // hand, so -0.2 slightly slows attacks and 6 is added to attack damage.
            AttributeModifier speedModifier = new AttributeModifier(
                    speedKey, -0.2, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlotGroup.HAND);
            AttributeModifier damageModifier = new AttributeModifier(
                    damageKey, 6, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlotGroup.HAND);
            meta.addAttributeModifier(Attribute.ATTACK_SPEED, speedModifier);
            meta.addAttributeModifier(Attribute.ATTACK_DAMAGE, damageModifier);
            quarterstaff.setItemMeta(meta);
        }
        return quarterstaff;
    }

    public ItemStack createBattleaxe() {
        ItemStack battleaxe = new ItemStack(Material.IRON_AXE, 1);
        ItemMeta meta = battleaxe.getItemMeta();

        if (meta != null) {
            meta.displayName(Component.text("Battleaxe")
                    .color(NamedTextColor.YELLOW)
                    .decoration(TextDecoration.ITALIC, false));
            List<Component> lore = List.of(
                    Component.text("A heavy but sharp axe")
                            .color(NamedTextColor.AQUA)
                            .decoration(TextDecoration.ITALIC, false)
            );
            meta.lore(lore);

            // Each weapon uses its own key names, so its modifiers stay separate from the
            // quarterstaff's.
            NamespacedKey speedKey = new NamespacedKey(plugin, "battleaxe_attack_speed");
            NamespacedKey damageKey = new NamespacedKey(plugin, "battleaxe_attack_damage");

            // A speed of -2 and damage of +12 give slower, heavier hits than the quarterstaff.
            AttributeModifier speedModifier = new AttributeModifier(
                    speedKey, -2, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlotGroup.HAND);
            AttributeModifier damageModifier = new AttributeModifier(
                    damageKey, 12, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlotGroup.HAND);
            meta.addAttributeModifier(Attribute.ATTACK_SPEED, speedModifier);
            meta.addAttributeModifier(Attribute.ATTACK_DAMAGE, damageModifier);

            battleaxe.setItemMeta(meta);
        }
        return battleaxe;
    }

    @EventHandler
    public void onThrow(PlayerInteractEvent event) {
        // Left clicks and physical actions never throw.
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        Player player = event.getPlayer();
        ItemStack item = event.getItem();

        // The hasItemMeta check guards the getItemMeta calls on the next line.
        if (item == null || item.getType() == Material.AIR || !item.hasItemMeta()) return;

        // hasCustomModelData is checked before the value is read, as Bukkit requires.
        if (!item.getItemMeta().hasCustomModelData() || item.getItemMeta().getCustomModelData() != 2001) return;

        long now = System.currentTimeMillis();
        UUID uuid = player.getUniqueId();

        // A player with no entry defaults to 0, so their first throw always passes.
        long readyAt = cooldowns.getOrDefault(uuid, 0L);
        if (now < readyAt) {
            // round up to whole seconds
            long secondsLeft = (readyAt - now + 999) / 1000;

            player.sendMessage(
                    Component.text("You are reaching for another javelin! " + secondsLeft + " seconds remaining.")
                            .color(NamedTextColor.RED)
            );
            return;
        }

        // Cancelling stops the stick's normal right-click use, such as interacting with the
        // clicked block.
        event.setCancelled(true);
        Arrow javelin = player.launchProjectile(Arrow.class);
        // The look direction is a unit vector, so the javelin flies at one block per tick along
        // the player's aim.
        javelin.setVelocity(player.getLocation().getDirection().multiply(1));
        // A javelin that has landed cannot be picked up as a regular arrow.
        javelin.setPickupStatus(AbstractArrow.PickupStatus.DISALLOWED);

        // The stored value is irrelevant, because onImpactDamage checks only that the key is
        // present.
        javelin.getPersistentDataContainer().set(javelinTagKey, PersistentDataType.BOOLEAN, true);

        // Creative players keep their stack but still get the cooldown.
        if (player.getGameMode() != GameMode.CREATIVE) {
            item.setAmount(item.getAmount() - 1);
        }

        player.sendActionBar(Component.text("You hurled a Javelin!")
                .color(NamedTextColor.YELLOW));

        // The cooldown is set only after a successful throw, so rejected attempts above never
        // extend it.
        cooldowns.put(uuid, now + COOLDOWN);
    }

    @EventHandler
    public void onImpactDamage(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Arrow arrow)) return;

        if (arrow.getPersistentDataContainer().has(javelinTagKey, PersistentDataType.BOOLEAN)) {
            // A fixed 12 replaces the arrow's normal damage, so the javelin hits the same however
            // fast it flies, and the break sound plays where it hit.
            event.setDamage(12.0);
            arrow.getWorld().playSound(arrow.getLocation(), Sound.ENTITY_ITEM_BREAK, 1.0f, 1.0f);
        }
    }
}
