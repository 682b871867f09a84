/*
 * Locks the connections GUI: any click in an inventory whose title equals the GUI.Name setting,
 * with '&' colour codes translated, is cancelled, so its items stay put.
 */
package com.pritalix.playerconnections;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class GUIHandler implements Listener {

	private PlayerConnections pc;

	public GUIHandler(PlayerConnections pc) {
		this.pc = pc;
	}

	private String color(String string) {
		return ChatColor.translateAlternateColorCodes('&', string);
	}

	// THE CONNECTIONS GUI ONLY SHOWS ITEMS: NOTHING IN IT CAN BE TAKEN
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// The setting is read again on every click.
		if (e.getInventory().getName().equals(color(pc.getConfig().getString("GUI.Name")))) {
			e.setCancelled(true);
		}
	}
}
