/*
 * Stand-in for Paper's Server, and the server itself. Tests: Server server = new Server();
 * server.loadPlugin(getClass().getClassLoader()); set server.out to capture the printed lines.
 */
package org.bukkit;

import java.io.PrintStream;
import java.util.*;

import io.papermc.paper.event.player.AsyncChatEvent;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.attribute.Attribute;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public PrintStream out = System.out;
    private final World world = new World(this);
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<NamespacedKey, ShapedRecipe> recipes = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { print("[CONSOLE] " + message); }

        public void sendMessage(Component message) { sendMessage(plain(message)); }

        public String getName() { return "CONSOLE"; }
    };
    private JavaPlugin plugin;

    // A new server becomes Bukkit's current one.
    public Server() { Bukkit.setServer(this); }

    // As Paper does: plugin.yml names the main class and the commands; then onEnable.
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(ClassLoader loader) throws ReflectiveOperationException {
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        ((Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of())).forEach((name, c) ->
                commands.put(name, new PluginCommand(name, (String) c.getOrDefault("usage", "/" + name))));
        plugin = Class.forName((String) yml.get("main"), true, loader).asSubclass(JavaPlugin.class)
                .getDeclaredConstructor().newInstance();
        plugin.init(this, (String) yml.get("name"));
        plugin.onEnable();
        return plugin;
    }

    /**
     * Only calls onDisable; none of Paper's other shutdown steps run.
     */
    public void shutdown() { plugin.onDisable(); }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }

    public CommandSender getConsoleSender() { return console; }

    public PluginCommand getPluginCommand(String name) { return commands.get(name); }

    public Collection<? extends Player> getOnlinePlayers() { return players.values(); }

    /**
     * A case-sensitive map lookup, unlike Bukkit, where the exact-name lookup ignores case.
     */
    public Player getPlayerExact(String name) { return players.get(name); }

    public Inventory createInventory(InventoryHolder owner, int size, Component title) {
        return new Inventory(owner, size, title);
    }

    public boolean addRecipe(ShapedRecipe recipe) {
        recipes.put(recipe.getKey(), recipe);
        return true;
    }

    /**
     * Only recipes added by addRecipe, unlike Paper, whose iterator also yields the built-in
     * recipes.
     */
    public Iterator<ShapedRecipe> recipeIterator() { return recipes.values().iterator(); }

    public Player join(String name) {
        Player player = world.addEntity(new Player(name, new Location(world, 0.5, 64, 0.5)));
        players.put(name, player);
        print(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    // The event's renderer draws the line for each online viewer.
    public void chat(Player player, String text) {
        AsyncChatEvent event = new AsyncChatEvent(player, Component.text(text));
        pluginManager.callEvent(event);
        for (Player viewer : players.values()) {
            print("[" + viewer.getName() + "] "
                    + plain(event.renderer().render(player, player.displayName(), event.message(), viewer)));
        }
    }

    // A 3x3 grid (null: empty) and each recipe's shape are cut to their filled cells and compared;
    // the match's result goes into the main hand. Null when none matches.
    public ItemStack craft(Player player, Material[][] grid) {
        for (ShapedRecipe recipe : recipes.values()) {
            if (trim(grid(recipe)).equals(trim(grid))) {
                player.getInventory().setItemInMainHand(recipe.getResult());
                return recipe.getResult();
            }
        }
        return null;
    }

    // The recipe's shape as a 3x3 grid of its ingredients, null where a cell is empty.
    public static Material[][] grid(ShapedRecipe recipe) {
        Material[][] grid = new Material[3][3];
        String[] rows = recipe.getShape();
        for (int i = 0; i < rows.length; i++) {
            for (int j = 0; j < rows[i].length(); j++) {
                ItemStack cell = recipe.getIngredientMap().get(rows[i].charAt(j));
                grid[i][j] = cell == null ? null : cell.getType();
            }
        }
        return grid;
    }

    private static List<List<Material>> trim(Material[][] grid) {
        int top = 3, bottom = -1, left = 3, right = -1;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                if (grid[i][j] != null) {
                    top = Math.min(top, i);
                    bottom = i;
                    left = Math.min(left, j);
                    right = Math.max(right, j);
                }
            }
        }
        List<List<Material>> rows = new ArrayList<>();
        for (int i = top; i <= bottom; i++) {
            rows.add(Arrays.asList(Arrays.copyOfRange(grid[i], left, right + 1)));
        }
        return rows;
    }

    // The plugins see the event first; what is left of it comes off the health.
    public void damage(EntityDamageEvent event) {
        pluginManager.callEvent(event);
        LivingEntity target = (LivingEntity) event.getEntity();
        if (event.isCancelled()) {
            print(target.getName() + "'s damage was cancelled");
            return;
        }
        target.setHealth(Math.max(0, target.getHealth() - event.getDamage()));
        String from = event instanceof EntityDamageByEntityEvent e ? " from " + e.getDamager().getName() : "";
        print(target.getName() + " takes " + num(event.getDamage()) + " damage" + from + ", health " + num(target.getHealth()));
    }

    // The player dies (effects cleared, health reset to the max health base value) and respawns.
    public void respawn(Player player) {
        for (PotionEffect effect : player.getActivePotionEffects()) {
            player.removePotionEffect(effect.getType());
        }
        player.setHealth(player.getAttribute(Attribute.MAX_HEALTH).getBaseValue());
        print(player.getName() + " died and respawns");
        pluginManager.callEvent(new PlayerRespawnEvent(player));
    }

    // Due scheduler tasks run, then potion effects count down.
    public void tick() {
        scheduler.tick();
        for (Entity entity : world.getEntities()) {
            if (entity instanceof LivingEntity living) {
                living.tickEffects();
            }
        }
    }

    // Legacy § colour codes are dropped.
    public void print(String line) { out.println(line.replaceAll("§.", "")); }

    public static String plain(Component c) { return PlainTextComponentSerializer.plainText().serialize(c); }

    // Rounded to 2 decimals.
    public static String num(double d) { return String.valueOf(Math.round(d * 100) / 100.0); }

    public static String at(Location l) { return num(l.getX()) + " " + num(l.getY()) + " " + num(l.getZ()); }

    public static String vec(Vector v) { return "(" + num(v.getX()) + ", " + num(v.getY()) + ", " + num(v.getZ()) + ")"; }
}
