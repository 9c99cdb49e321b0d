/*
 * Stand-in for Paper's console: java -jar paper-standin-1.0-server.jar PLUGIN.jar runs the verbs of
 * standard input, one a line, until stop or the end, then disables the plugin. Tests: run(line).
 */
package standin;

import java.net.*;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.*;

import org.bukkit.*;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.*;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Paper's console runs server commands, but here each line is a verb that acts out something a
 * player does, such as joining, clicking a slot, fishing or taking fall damage. The verb becomes
 * the matching event or Server call, so a plugin's listeners run with no client connected.
 */
public class Console {
    // Armor slots 36 to 39.
    private static final List<String> ARMOR = List.of("BOOTS", "LEGGINGS", "CHESTPLATE", "HELMET");
    private final Server server;

    public Console(Server server) { this.server = server; }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.loadPlugin(new URLClassLoader(new URL[] {Path.of(args[0]).toUri().toURL()}));
        Console console = new Console(server);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            server.print("> " + line);
            if (line.trim().equals("stop")) {
                break;
            }
            console.run(line);
        }
        console.run("stop");
    }

    // A fault prints one error line.
    public void run(String line) {
        try {
            verb(line.trim().split("\\s+"));
        } catch (Exception e) {
            server.print("error: " + e.getMessage());
        }
    }

    private void verb(String[] w) {
        Player p = List.of("join", "cmd", "tab", "tick").contains(w[0]) || w.length < 2 ? null : player(w[1]);
        switch (w[0]) {
            case "" -> { }
            case "join" -> server.join(w[1]);
            case "op" -> p.setOp(true);
            case "gamemode" -> p.setGameMode(GameMode.valueOf(w[2].toUpperCase()));
            case "tp" -> p.teleport(new Location(p.getWorld(), num(w[2]), num(w[3]), num(w[4]), (float) num(w[5]), (float) num(w[6])));
            case "chat" -> server.chat(p, rest(w, 2));
            case "cmd" -> server.dispatchCommand(sender(w[1]), rest(w, 2));
            // With no argument typed, the first is completed from "".
            case "tab" -> server.print("completions: " + String.join(", ", server.getPluginCommand(w[2]).tabComplete(
                    sender(w[1]), w[2], w.length > 3 ? Arrays.copyOfRange(w, 3, w.length) : new String[] {""})));
            case "give" -> p.getInventory().setItemInMainHand(new ItemStack(material(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1));
            case "craft" -> craft(p, w);
            case "equip" -> {
                ItemStack item = p.getInventory().getItemInMainHand();
                String type = item.getType().name();
                p.getInventory().setItem(armorSlot(type.substring(type.lastIndexOf('_') + 1)), item);
                p.getInventory().setItemInMainHand(null);
            }
            case "unequip" -> p.getInventory().setItem(armorSlot(w[2]), null);
            case "use" -> {
                ItemStack item = p.getInventory().getItemInMainHand();
                server.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, item.getType() == Material.AIR ? null : item));
            }
            case "click" -> click(p, Integer.parseInt(w[2]));
            case "fish" -> {
                FishHook hook = new FishHook();
                hook.teleport(new Location(p.getWorld(), num(w[3]), num(w[4]), num(w[5])));
                hook.setShooter(p);
                // The state comes from the typed word, not from a hook that was really cast and
                // waited on as in Paper.
                server.getPluginManager().callEvent(new PlayerFishEvent(p, hook, PlayerFishEvent.State.valueOf(w[2].toUpperCase())));
            }
            case "fall" -> server.damage(new EntityDamageEvent(p, DamageCause.FALL, num(w[2])));
            // Damage is fixed at 2 and no flight is checked: this player's last projectile in the
            // world's entity list counts as hitting the named player. Paper fires this only on a
            // real collision.
            case "hit" -> server.damage(new EntityDamageByEntityEvent(lastShot(p), player(w[2]), DamageCause.PROJECTILE, 2));
            case "respawn" -> server.respawn(p);
            case "tick" -> IntStream.range(0, Integer.parseInt(w[1])).forEach(i -> server.tick());
            case "status" -> status(p);
            case "stop" -> server.shutdown();
            default -> server.print("unknown verb " + w[0]);
        }
    }

    // Rows of three cells joined by commas, - for an empty cell.
    private void craft(Player p, String[] w) {
        Material[][] grid = new Material[3][3];
        for (int i = 0; i < 3; i++) {
            String[] cells = w[2 + i].split(",");
            for (int j = 0; j < 3; j++) {
                grid[i][j] = cells[j].equals("-") ? null : material(cells[j]);
            }
        }
        ItemStack result = server.craft(p, grid);
        server.print(result == null ? "no recipe matches" : p.getName() + " crafts " + describe(result));
    }

    // Unless a listener cancels the click, the slot's item goes into the main hand.
    private void click(Player p, int slot) {
        if (p.getOpenInventory() == null) {
            throw new IllegalArgumentException(p.getName() + " has no inventory open");
        }
        Inventory top = p.getOpenInventory().getTopInventory();
        InventoryClickEvent event = new InventoryClickEvent(p, top, slot);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            server.print(p.getName() + "'s click was cancelled");
        } else if (top.getItem(slot) != null) {
            // Paper would put the picked-up item on the cursor rather than in the main hand.
            p.getInventory().setItemInMainHand(top.getItem(slot));
            top.setItem(slot, null);
        }
    }

    private Projectile lastShot(Player shooter) {
        List<Entity> entities = shooter.getWorld().getEntities();
        for (int i = entities.size() - 1; i >= 0; i--) {
            if (entities.get(i) instanceof Projectile shot && shot.getShooter() == shooter) {
                return shot;
            }
        }
        throw new IllegalArgumentException(shooter.getName() + " has launched nothing");
    }

    private void status(Player p) {
        PlayerInventory inv = p.getInventory();
        server.print(p.getName() + ": display " + Server.plain(p.displayName()) + ", list " + Server.plain(p.playerListName())
                + ", " + p.getGameMode() + (p.isOp() ? ", op" : ""));
        server.print("  health " + Server.num(p.getHealth()) + " of " + Server.num(p.getAttribute(Attribute.MAX_HEALTH).getBaseValue())
                + ", walk speed " + p.getWalkSpeed() + ", at " + Server.at(p.getLocation()) + ", velocity " + Server.vec(p.getVelocity()));
        server.print("  attributes " + list(Arrays.stream(Attribute.values())
                .map(a -> a + " " + Server.num(p.getAttribute(a).getBaseValue()))));
        server.print("  effects " + list(p.getActivePotionEffects().stream().map(e -> e.getType() + " amplifier "
                + e.getAmplifier() + (e.getDuration() == -1 ? " forever" : " " + e.getDuration() + " ticks"))));
        server.print("  main hand " + describe(inv.getItemInMainHand()));
        server.print("  armor " + list(ARMOR.stream().filter(a -> inv.getItem(armorSlot(a)) != null)
                .map(a -> a.toLowerCase() + " " + describe(inv.getItem(armorSlot(a))))));
        if (p.getOpenInventory() != null) {
            Inventory top = p.getOpenInventory().getTopInventory();
            server.print("  open " + Server.plain(p.getOpenInventory().title()) + ": " + list(IntStream.range(0, top.getSize())
                    .filter(i -> top.getItem(i) != null).mapToObj(i -> i + " " + describe(top.getItem(i)))));
        }
    }

    private static String list(Stream<String> items) {
        String text = items.collect(Collectors.joining(", "));
        return text.isEmpty() ? "none" : text;
    }

    // Amount, material, "name" and [lore | lines].
    private static String describe(ItemStack item) {
        if (item.getType() == Material.AIR) {
            return "nothing";
        }
        ItemMeta meta = item.getItemMeta();
        return item.getAmount() + " " + item.getType()
                + (meta.displayName() == null ? "" : " \"" + Server.plain(meta.displayName()) + "\"")
                + (meta.lore() == null ? "" : meta.lore().stream().map(Server::plain).collect(Collectors.joining(" | ", " [", "]")));
    }

    private Player player(String name) {
        return Optional.ofNullable(server.getPlayerExact(name)).orElseThrow(() -> new IllegalArgumentException("unknown player " + name));
    }

    private CommandSender sender(String name) { return name.equals("console") ? server.getConsoleSender() : player(name); }

    private static int armorSlot(String piece) {
        int i = ARMOR.indexOf(piece.toUpperCase());
        if (i < 0) {
            throw new IllegalArgumentException("no armor slot for " + piece);
        }
        return 36 + i;
    }

    private static Material material(String name) { return Material.valueOf(name.toUpperCase()); }

    private static double num(String text) { return Double.parseDouble(text); }

    private static String rest(String[] w, int from) { return String.join(" ", Arrays.copyOfRange(w, from, w.length)); }
}
