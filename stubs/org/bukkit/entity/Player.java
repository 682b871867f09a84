// Stand-in for the Bukkit 1.12 API (not Bukkit itself): only what PlayerConnections and the stand-in server use.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** An online player: operators have every permission, other players none. */
public class Player extends OfflinePlayer implements CommandSender {
    private final PrintStream out;
    private final Set<String> operators;
    private Inventory openInventory = new Inventory(36, "container.inventory");

    public Player(String name, PrintStream out, Set<String> operators) {
        super(name, true);
        this.out = out;
        this.operators = operators;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + getName() + "] " + message);
    }

    @Override
    public boolean hasPermission(String name) {
        return operators.contains(getName());
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    /** Opens the inventory and prints its title and each filled slot. */
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        sendMessage("opened " + inventory.getName());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                sendMessage(slot + " " + item.getType() + ":" + item.getDurability() + " " + item.getItemMeta().getDisplayName());
            }
        }
    }
}
