// Stand-in for the Minecraft server (not a Minecraft server): loads the plug-in from its plugin.yml and runs
// players' command lines read from standard input. Bukkit's Server is an interface; this is the host itself.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PrintStream out;
    private final File pluginDataFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Set<String> operators = new HashSet<>();
    /** The server console: it has every permission and is not a player. */
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            out.println("[console] " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    /** Loads and enables the plug-in, with plugins/<name>/ under folder as its data folder. */
    public Server(File folder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        pluginDataFolder = new File(new File(folder, "plugins"), description.get("name").toString());
        // Only command names are registered here; Bukkit also accepts the aliases listed in
        // plugin.yml.
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put(name.toString(), new PluginCommand());
        }
        Class<?> main = Class.forName(description.get("main").toString());
        ((JavaPlugin) main.getDeclaredConstructor().newInstance()).onEnable();
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Server server = new Server(new File("."), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            server.handle(line);
        }
    }

    /** One input line: "op <name>", "<name> /<command> [args]" or "<name> click <slot>"; the name "console" is the console. */
    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        if (words.length < 2) {
            return;
        }
        if (words[0].equals("op")) {
            operators.add(words[1]);
            return;
        }
        CommandSender sender = words[0].equals("console") ? console
                : players.computeIfAbsent(words[0], name -> new Player(name, out, operators));
        if (words[1].equals("click") && sender instanceof Player) {
            click((Player) sender, Integer.parseInt(words[2]));
            return;
        }
        String label = words[1].substring(1).toLowerCase();
        PluginCommand command = words[1].startsWith("/") ? commands.get(label) : null;
        if (command == null) {
            sender.sendMessage("Unknown command");
            return;
        }
        try {
            // The result is ignored and no permission is tested; Bukkit tests the command's
            // plugin.yml permission and sends its usage when the executor returns false.
            command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
        }
    }

    /** A click in the player's open inventory: unless a listener cancels it, the item is picked up. */
    private void click(Player player, int slot) {
        Inventory inventory = player.getOpenInventory();
        InventoryClickEvent event = new InventoryClickEvent(inventory);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            player.sendMessage("click on slot " + slot + " cancelled, the item stays");
        } else {
            inventory.setItem(slot, null);
            player.sendMessage("click on slot " + slot + " done, the item left the slot");
        }
    }

    public File getPluginDataFolder() {
        return pluginDataFolder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /** A player who has typed a line, else one who never joined. */
    public OfflinePlayer getOfflinePlayer(String name) {
        return players.containsKey(name) ? players.get(name) : new OfflinePlayer(name, false);
    }
}
