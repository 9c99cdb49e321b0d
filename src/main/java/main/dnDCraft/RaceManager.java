/*
 * Keeps each player's race and two timestamps in the player's persistent data container, and turns
 * a race into in-game stats. setRace stores the race id and then calls applyRaceEffects.
 * applyRaceEffects first strips every effect and attribute change any race branch can make, then
 * adds the chosen race's set, so switching races through setRace does not stack bonuses.
 * openRaceMenu builds a one-row chest view that shows each race as an item, with its features in
 * the lore. Each cooldown pair has a setter that stores the current time and a getter that reads
 * the same key, so a getter returns 0 until its setter has run once.
 */
package main.dnDCraft;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class RaceManager {
    private final DnDCraft plugin;
    /**
     * The keys are built once against the plugin, so every read and write in this class hits the
     * same namespaced entries. Renaming a key string would orphan values already saved on players.
     */
    private final NamespacedKey raceKey;
    private final NamespacedKey cooldownKey;
    /**
     * cooldownKey holds the time of the last race selection and abilityCooldownKey the time of the
     * last ability use, both as LONG epoch milliseconds.
     */
    private final NamespacedKey abilityCooldownKey;

    public RaceManager(DnDCraft plugin){
        this.plugin = plugin;
        this.raceKey = new NamespacedKey(plugin, "player_race");
        this.cooldownKey = new NamespacedKey(plugin, "race_cooldown");
        this.abilityCooldownKey = new NamespacedKey(plugin, "race_ability_cooldown");
    }

    public DnDCraft getPlugin(){
        return plugin;
    }

    /**
     * A null race removes the stored id and refreshes the list name with null. A non-null race
     * stores race.getId() as a string, reapplies effects, then refreshes the name. The stored id
     * is what getRace later resolves through Race.fromId.
     */
    public void setRace(Player player, DnDCraft.Race race){
        if(race == null) {
            player.getPersistentDataContainer().remove(raceKey);
            plugin.updatePlayerListName(player, null);
        }else {
            player.getPersistentDataContainer().set(raceKey, PersistentDataType.STRING, race.getId());
            applyRaceEffects(player, race);
            plugin.updatePlayerListName(player, race);
        }
    }

    /**
     * Returns null without calling fromId when the player was never given a race or the entry was
     * removed.
     */
    public DnDCraft.Race getRace(Player player){
        String id = player.getPersistentDataContainer().get(raceKey, PersistentDataType.STRING);
        return id != null ? DnDCraft.Race.fromId(id) : null;
    }

    /**
     * Calling this again restarts the window from the current time, whatever was stored before.
     */
    public void setAbilityCooldown(Player player){
        player.getPersistentDataContainer().set(abilityCooldownKey, PersistentDataType.LONG, System.currentTimeMillis());
    }
    public long getRemainingAbilityCooldown(Player player){
        Long lastUse = player.getPersistentDataContainer().get(abilityCooldownKey, PersistentDataType.LONG);
        if(lastUse == null){
            return 0;
        }
        // The window is 60 * 1000 = 60 000 ms. If the ability was used 20 000 ms ago the result is
        // 40 000. After 90 000 ms it is -30 000, so the value goes negative rather than stopping
        // at 0 once the window has passed.
        long oneMinuteMs = 60 * 1000;
        long timePassed = System.currentTimeMillis() - lastUse;
        return oneMinuteMs - timePassed;
    }
    /**
     * Works in two phases: a reset that runs on every call, including a null race, then a switch
     * that adds the race's bonuses on top of that baseline.
     */
    public void applyRaceEffects(Player player, DnDCraft.Race race){
        AttributeInstance scaleAttribute = player.getAttribute(Attribute.SCALE);
        AttributeInstance knockbackAttribute = player.getAttribute(Attribute.KNOCKBACK_RESISTANCE);
        AttributeInstance sneakspeedAttribute = player.getAttribute(Attribute.SNEAKING_SPEED);

        // Removing all nine effect types that any branch below may add clears the previous race's
        // bonuses first. It also removes these effect types when the player got them from any
        // other source, such as a drunk potion or a beacon.
        player.removePotionEffect(PotionEffectType.RESISTANCE);
        player.removePotionEffect(PotionEffectType.STRENGTH);
        player.removePotionEffect(PotionEffectType.SPEED);
        player.removePotionEffect(PotionEffectType.NIGHT_VISION);
        player.removePotionEffect(PotionEffectType.FIRE_RESISTANCE);
        player.removePotionEffect(PotionEffectType.HASTE);
        player.removePotionEffect(PotionEffectType.HERO_OF_THE_VILLAGE);
        player.removePotionEffect(PotionEffectType.LUCK);
        player.removePotionEffect(PotionEffectType.JUMP_BOOST);

        // Scale, walk speed, knockback resistance and sneaking speed are put back to fixed values
        // before the switch, so a race that leaves one untouched gets the baseline. For example, a
        // Tiefling after a Dragonborn drops from scale 1.2 back to 1.0 and from walk speed 0.15 to
        // 0.2.
        scaleAttribute.setBaseValue(1.0);
        player.setWalkSpeed(0.2f);
        knockbackAttribute.setBaseValue(0.0);
        sneakspeedAttribute.setBaseValue(0.3);

        // With no race the player keeps only the reset baseline and gets no effects.
        if(race == null){
            return;
        }
        switch(race){
            case DRAGONBORN -> {
                // Every race effect uses duration -1 for an infinite effect, amplifier 0 for level
                // I, ambient true, particles off and the icon shown. The effect therefore lasts
                // until the next reset removes it.
                player.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, -1, 0, true, false, true));
                player.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, -1, 0, true, false, true));
                scaleAttribute.setBaseValue(1.2);
                player.setWalkSpeed(0.15f);
            }
            case ELF -> {
                player.setWalkSpeed(0.3f);
                player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP_BOOST, -1, 0, true, false, true));
                sneakspeedAttribute.setBaseValue(0.4);
            }
            case TIEFLING -> {
                player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, -1, 0, true, false, true));
                player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, -1, 0, true, false, true));
            }
            case GNOME -> {
                scaleAttribute.setBaseValue(0.8);
                player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, -1, 0, true, false, true));
                player.addPotionEffect(new PotionEffect(PotionEffectType.HERO_OF_THE_VILLAGE, -1, 0, true, false, true));
                knockbackAttribute.setBaseValue(0.5);
            }
            case DWARF -> {
                scaleAttribute.setBaseValue(0.8);
                player.addPotionEffect(new PotionEffect(PotionEffectType.HASTE, -1, 0, true, false, true));
                knockbackAttribute.setBaseValue(0.5);
            }
            case HUMAN -> {
                player.addPotionEffect(new PotionEffect(PotionEffectType.LUCK, -1, 0, true, false, true));
                player.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, -1, 0, true, false, true));
            }
            case ORC -> {
                player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, -1, 0, true, false, true));
                player.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, -1, 0, true, false, true));
            }
            // Any race without a branch keeps the baseline set above.
            default -> {
                //do nothing
            }
        }

    }

    /**
     * Builds a fresh 9-slot inventory on every call. Items are placed by slot index, not in the
     * order they are created: Dwarf 0, Human 1, Dragonborn 2, Orc 3, Elf 4, Tiefling 6 and Gnome
     * 8, with slots 5 and 7 left empty.
     */
    public void openRaceMenu(Player player){
        Component title = Component.text("Choose Your Race",NamedTextColor.DARK_GRAY, TextDecoration.BOLD);
        // The holder is a new RaceSelectorHolder, so this menu can be told apart from other
        // inventories by checking the holder's type instead of matching the title text.
        Inventory gui = Bukkit.createInventory(new RaceSelectorHolder(), 9, title);
        ItemStack dragonbornItem = new ItemStack(Material.DRAGON_BREATH);
        ItemMeta dragonbornMeta = dragonbornItem.getItemMeta();
        // getItemMeta can return null for some materials. In that case the name and lore are
        // skipped, but the plain item is still placed in its slot.
        if(dragonbornMeta != null){
            // Italic is switched off explicitly because custom display names otherwise render in
            // italics.
            dragonbornMeta.displayName(Component.text("Dragonborn", NamedTextColor.GOLD).decoration(TextDecoration.ITALIC, false));
            // The lore is display text only, and the real bonuses come from applyRaceEffects.
            // Changing a race's stats therefore needs a matching edit here, and the reverse.
            dragonbornMeta.lore(List.of(
                    Component.text("Race Features:", NamedTextColor.GRAY),
                    Component.text("» Slightly taller", NamedTextColor.RED),
                    Component.text("» Walks slower", NamedTextColor.RED),
                    Component.text("» Resistance I", NamedTextColor.RED),
                    Component.text("» Strength I", NamedTextColor.RED),
                    Component.text("Race Ability:", NamedTextColor.GRAY),
                    Component.text("» Dragon's breathe", NamedTextColor.RED)));
            dragonbornItem.setItemMeta(dragonbornMeta);
        }
        gui.setItem(2, dragonbornItem);

        ItemStack elfItem = new ItemStack(Material.FEATHER);
        ItemMeta elfMeta = elfItem.getItemMeta();
        if(elfMeta != null){
            elfMeta.displayName(Component.text("Elf", NamedTextColor.GREEN).decoration(TextDecoration.ITALIC, false));
            elfMeta.lore(List.of(
                    Component.text("Race Features:", NamedTextColor.GRAY),
                    Component.text("» Walks faster", NamedTextColor.RED),
                    Component.text("» Faster sneaking", NamedTextColor.RED),
                    Component.text("» Jump boost I", NamedTextColor.RED),
                    Component.text("Race Ability:", NamedTextColor.GRAY),
                    Component.text("» Invisibility", NamedTextColor.RED)));
            elfItem.setItemMeta(elfMeta);
        }
        gui.setItem(4, elfItem);
        ItemStack tieflingItem = new ItemStack(Material.MAGMA_CREAM);
        ItemMeta tieflingMeta = tieflingItem.getItemMeta();
        if(tieflingMeta != null){
            tieflingMeta.displayName(Component.text("Tiefling", NamedTextColor.DARK_RED).decoration(TextDecoration.ITALIC, false));
            tieflingMeta.lore(List.of(
                    Component.text("Race Features:", NamedTextColor.GRAY),
                    Component.text("» Night Vision ", NamedTextColor.RED),
                    Component.text("» Fire Resistance ", NamedTextColor.RED),
                    Component.text("Race Ability:", NamedTextColor.GRAY),
                    Component.text("» Bad omen", NamedTextColor.RED)));
            tieflingItem.setItemMeta(tieflingMeta);            }
        gui.setItem(6, tieflingItem);
        ItemStack gnomeItem = new ItemStack(Material.BUNDLE);
        ItemMeta gnomeMeta = gnomeItem.getItemMeta();
        if(gnomeMeta != null){
            gnomeMeta.displayName(Component.text("Gnome", NamedTextColor.LIGHT_PURPLE).decoration(TextDecoration.ITALIC, false));
            gnomeMeta.lore(List.of(
                    Component.text("Race Features:", NamedTextColor.GRAY),
                    Component.text("» Slightly shorter", NamedTextColor.RED),
                    Component.text("» Hero of the village", NamedTextColor.RED),
                    Component.text("» Knockback reistance", NamedTextColor.RED),
                    Component.text("» Night vision", NamedTextColor.RED),
                    Component.text("Race Ability:", NamedTextColor.GRAY),
                    Component.text("» Whirlwind", NamedTextColor.RED)));
            gnomeItem.setItemMeta(gnomeMeta);        }
        gui.setItem(8, gnomeItem);
        ItemStack dwarfItem = new ItemStack(Material.STONE_PICKAXE);
        ItemMeta dwarfMeta = dwarfItem.getItemMeta();
        if(dwarfMeta != null) {
            dwarfMeta.displayName(Component.text("Dwarf", NamedTextColor.GOLD).decoration(TextDecoration.ITALIC, false));
            dwarfMeta.lore(List.of(
                    Component.text("Race Features:", NamedTextColor.GRAY),
                    Component.text("» Slightly shorter", NamedTextColor.RED),
                    Component.text("» Knockback resistance", NamedTextColor.RED),
                    Component.text("» Haste I", NamedTextColor.RED),
                    Component.text("Race Ability:", NamedTextColor.GRAY),
                    Component.text("» Haste III", NamedTextColor.RED)));
            dwarfItem.setItemMeta(dwarfMeta);
        }
        gui.setItem(0, dwarfItem);
        ItemStack humanItem = new ItemStack(Material.TOTEM_OF_UNDYING);
        ItemMeta humanMeta = humanItem.getItemMeta();
        if(humanMeta != null){
            humanMeta.displayName(Component.text("Human", NamedTextColor.BLUE).decoration(TextDecoration.ITALIC, false));
            humanMeta.lore(List.of(
                    Component.text("Race Features:", NamedTextColor.GRAY),
                    Component.text("» Strength I", NamedTextColor.RED),
                    Component.text("» Luck I", NamedTextColor.RED),
                    Component.text("Race Ability:", NamedTextColor.GRAY),
                    Component.text("» Wither shot", NamedTextColor.RED)));
            humanItem.setItemMeta(humanMeta);        }
        gui.setItem(1, humanItem);
        ItemStack orcItem = new ItemStack(Material.MACE);
        ItemMeta orcMeta = orcItem.getItemMeta();
        if(orcMeta != null){
            orcMeta.displayName(Component.text("Orc", NamedTextColor.DARK_GREEN).decoration(TextDecoration.ITALIC, false));
            orcMeta.lore(List.of(
                    Component.text("Race Features:", NamedTextColor.GRAY),
                    Component.text("» Strength I", NamedTextColor.RED),
                    Component.text("» Night vision", NamedTextColor.RED),
                    Component.text("Race Ability:", NamedTextColor.GRAY),
                    Component.text("» Strength III", NamedTextColor.RED)));
            orcItem.setItemMeta(orcMeta);
        }
        gui.setItem(3, orcItem);

        // Opening this view replaces whatever inventory view the player had open.
        player.openInventory(gui);
    }

    /**
     * Stamps the current time as the last race selection, which getRemainingCooldownTime measures
     * from.
     */
    public void setCooldown(Player player){
        player.getPersistentDataContainer().set(cooldownKey, PersistentDataType.LONG, System.currentTimeMillis());
    }
    public long getRemainingCooldownTime(Player player){
        Long lastSelection = player.getPersistentDataContainer().get(cooldownKey, PersistentDataType.LONG);
        if(lastSelection == null){
            return 0;
        }
        // The 30L forces long arithmetic. 30 * 24 * 60 * 60 * 1000 is 2 592 000 000, which is
        // above the int maximum of 2 147 483 647, so int math would overflow. With a selection
        // made 10 days ago the result is 20 days, or 1 728 000 000 ms. Like the ability timer, the
        // result turns negative once the window is over.
        long thirtyDaysMs = 30L * 24 * 60 * 60 * 1000;
        long timePassed = System.currentTimeMillis() - lastSelection;
        return thirtyDaysMs - timePassed;
    }
}
