// Stand-in for the Bukkit 1.12 API (not Bukkit itself): only what PlayerConnections and the stand-in server use.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] items;
    private final String name;

    public Inventory(int size, String name) {
        this.items = new ItemStack[size];
        this.name = name;
    }

    public int getSize() {
        return items.length;
    }

    public String getName() {
        return name;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }
}
