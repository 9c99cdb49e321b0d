/* The javelin's throw, refusal and hit, and the melee weapons' modifiers. */
package main.dnDCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collection;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.inventory.EquipmentSlotGroup;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class WeaponsTest extends ServerTest {

    private static final String JAVELIN = "craft Alice -,iron_ingot,flint -,stick,iron_ingot stick,-,-";

    @Test
    void aThrownJavelinUsesOneAndHitsForTwelve() {
        String out = run("join Alice", "join Bob", JAVELIN, "use Alice");
        assertTrue(out.contains("Alice launches Arrow"), out);
        // The crafted stack holds 16, as the creative test shows, so one throw leaves 15.
        assertEquals(15, player("Alice").getInventory().getItemInMainHand().getAmount());
        // The damager is the arrow entity, printed under its class name, not the thrower.
        assertTrue(run("hit Alice Bob").contains("Bob takes 12.0 damage from Arrow"));
    }

    @Test
    void aSecondThrowWithinTwoSecondsIsRefusedAndCreativeKeepsTheStack() {
        run("join Alice", "gamemode Alice creative", JAVELIN, "use Alice");
        assertEquals(16, player("Alice").getInventory().getItemInMainHand().getAmount());
        // Straight after the first throw with no tick run, so the wait cannot have passed.
        String out = run("use Alice");
        assertTrue(out.contains("2 seconds remaining") && !out.contains("launches"), out);
    }

    /**
     * Fails unless the item has exactly one modifier for the attribute, bound to the hand slot
     * group; returns its amount.
     */
    private double modifier(ItemMeta meta, Attribute attribute) {
        Collection<AttributeModifier> modifiers = meta.getAttributeModifiers(attribute);
        assertEquals(1, modifiers.size());
        AttributeModifier modifier = modifiers.iterator().next();
        assertEquals(EquipmentSlotGroup.HAND, modifier.getSlotGroup());
        return modifier.getAmount();
    }

    @Test
    void quarterstaffAndBattleaxeCarryTheirModifiers() {
        // Three oak logs down the middle column; the result replaces whatever was in the main
        // hand.
        run("join Alice", "craft Alice -,oak_log,- -,oak_log,- -,oak_log,-");
        ItemMeta staff = player("Alice").getInventory().getItemInMainHand().getItemMeta();
        assertEquals(-0.2, modifier(staff, Attribute.ATTACK_SPEED));
        assertEquals(6.0, modifier(staff, Attribute.ATTACK_DAMAGE));
        // Crafting again replaces the staff in the main hand, so reading the hand now gets the
        // battleaxe.
        run("craft Alice -,iron_block,iron_block -,oak_log,iron_block -,oak_log,-");
        ItemMeta axe = player("Alice").getInventory().getItemInMainHand().getItemMeta();
        assertEquals(-2.0, modifier(axe, Attribute.ATTACK_SPEED));
        assertEquals(12.0, modifier(axe, Attribute.ATTACK_DAMAGE));
    }
}
