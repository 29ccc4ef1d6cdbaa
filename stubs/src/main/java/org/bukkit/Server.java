// Stand-in for a Spigot 1.12 server: loads plugins/*.jar, then runs the lines typed on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit declares Server as an interface that the game implements; here it is a class that loads
 * plug-ins itself and turns typed lines into joins, permissions, commands, clicks, flights, moves
 * and reports.
 */
public class Server {
    final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager;
    private final World world;
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
    private final Map<String, String> usages = new HashMap<String, String>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            out.println(message);
        }

        // Grants every permission; Bukkit's console is an operator and still lacks permissions
        // declared with default false.
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        this.pluginManager = new PluginManager(out);
        this.world = new World(pluginManager);
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(System.out, true, "UTF-8"));
        for(File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
            server.load(jar);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while((line = in.readLine()) != null && server.run(line)) {
        }
        if(line == null) {
            server.run("stop");
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** Loads a plug-in from its jar (or classes folder) by its plugin.yml, and enables it. */
    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> description;
        try(InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")), loader);
        Map<?, ?> declared = (Map<?, ?>) description.get("commands");
        for(Object command : declared.keySet()) {
            commands.put(command.toString().toLowerCase(), plugin);
            usages.put(command.toString().toLowerCase(), (String) ((Map<?, ?>) declared.get(command)).get("usage"));
        }
        plugins.add(plugin);
        // Enables straight after loading with no onLoad call, unlike Bukkit, which loads every
        // plug-in before enabling any.
        plugin.onEnable();
    }

    /** Runs one typed line; false once the server has stopped. */
    public boolean run(String line) {
        String[] words = line.trim().split(" +", 3);
        try {
            Player player = words.length > 1 ? Bukkit.getPlayer(words[1]) : null;
            switch(words[0]) {
                case "join":
                    players.put(words[1].toLowerCase(), new Player(words[1], world, out));
                    break;
                case "perm":
                    player.addPermission(words[2]);
                    break;
                case "as":
                    dispatch(player, words[2]);
                    break;
                case "click":
                    InventoryClickEvent click = new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2]));
                    pluginManager.callEvent(click);
                    ItemStack item = click.getCurrentItem();
                    if(!click.isCancelled() && item != null) {
                        click.getClickedInventory().setItem(click.getSlot(), null);
                        out.println(words[1] + " takes " + item);
                    }
                    break;
                case "fly":
                    player.setFlying(!player.isFlying());
                    if(player.isFlying()) {
                        for(Entity parrot : new Entity[] {player.getShoulderEntityLeft(), player.getShoulderEntityRight()}) {
                            if(parrot != null) {
                                world.spawn(parrot);
                            }
                        }
                        player.setShoulderEntityLeft(null);
                        player.setShoulderEntityRight(null);
                    }
                    break;
                case "move":
                    pluginManager.callEvent(new PlayerMoveEvent(player));
                    break;
                case "look":
                    out.println(player.shoulders());
                    out.println("parrots in world: " + world.getEntities().size());
                    if(player.getOpenInventory() != null) {
                        out.print(player.getOpenInventory());
                    }
                    break;
                case "stop":
                    for(JavaPlugin plugin : plugins) {
                        plugin.onDisable();
                    }
                    for(Player online : players.values()) {
                        out.println(online.shoulders());
                    }
                    return false;
                default:
                    dispatch(console, line);
            }
        } catch(Exception e) {
            out.println("Error: " + e);
        }
        return true;
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split(" +");
        JavaPlugin plugin = commands.get(words[0].toLowerCase());
        if(plugin == null) {
            sender.sendMessage("Unknown command");
            return;
        }
        if(!plugin.onCommand(sender, new Command(words[0].toLowerCase()), words[0], Arrays.copyOfRange(words, 1, words.length))) {
            // Sends the declared usage as it stands; Bukkit replaces <command> with the label and
            // sends nothing for an empty usage.
            sender.sendMessage(usages.get(words[0].toLowerCase()));
        }
    }
}
