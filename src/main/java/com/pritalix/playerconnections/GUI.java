/*
 * Builds and opens a 27-slot menu showing a player's four contact values as textured heads, one
 * each for PayPal, Discord, Twitter and email. The plugin instance is kept in a static field that
 * the constructor sets; PlayerConnections builds a GUI in onEnable, and the static method depends
 * on that having happened first. Each head gets its texture by writing a GameProfile into the item
 * meta's private "profile" field through reflection. The remaining slots are filled with two
 * configurable glass panes in a fixed pattern.
 */
package com.pritalix.playerconnections;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class GUI implements Listener {

	/**
	 * Static so that the static menu method can read config; null until the constructor has run.
	 */
	private static PlayerConnections pc;

	public GUI(PlayerConnections pc) {
		GUI.pc = pc;
	}

	private static String color(String string) {
		return ChatColor.translateAlternateColorCodes('&', string);
	}

	/**
	 * Layout, one row per nine slots: rows 0 and 2 alternate Background and Background2 panes,
	 * starting and ending with Background; row 1 holds the heads at slots 10, 12, 14 and 16 with
	 * Background2 panes between them. Nothing is shown when GUI.Enable is false.
	 */
	public static void applyPlayerConnectionsUI(Player player, String spaypal, String sdiscord, String stwitter,
			String semail)
			throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {

		boolean enable = pc.getConfig().getBoolean("GUI.Enable");
		String name = color(pc.getConfig().getString("GUI.Name"));

		// GUI ENABLED?
		if (enable) {

			// GUI ITEMS
			// GUI ITEMS
			// GUI ITEMS

			Inventory gui = Bukkit.createInventory(null, 27, name);

			// PAYPAL ITEM

			ItemStack paypal = new ItemStack(Material.SKULL_ITEM, 1, (byte) SkullType.PLAYER.ordinal());
			SkullMeta ppmeta = (SkullMeta) paypal.getItemMeta();
			// A random UUID gives each head its own profile id; only the "textures" property,
			// taken from GUI.PayPalHeadValue, decides how it looks.
			GameProfile ppprofile = new GameProfile(UUID.randomUUID(), null);
			ppprofile.getProperties().put("textures",
					new Property("textures", pc.getConfig().getString("GUI.PayPalHeadValue")));
			// Looked up on the meta's runtime class; if that class has no "profile" field,
			// NoSuchFieldException propagates to the caller and no menu opens.
			Field ppfield = ppmeta.getClass().getDeclaredField("profile");
			ppfield.setAccessible(true);
			ppfield.set(ppmeta, ppprofile);
			// The placeholder is replaced before colour translation, so '&' codes inside the
			// stored value are also translated; a name "&ePayPal: %paypal%" with value "none"
			// shows as yellow "PayPal: none".
			ppmeta.setDisplayName(color(pc.getConfig().getString("GUI.PayPal").replace("%paypal%", spaypal)));
			paypal.setItemMeta(ppmeta);
			gui.setItem(10, paypal);

			// DISCORD ITEM

			ItemStack discord = new ItemStack(Material.SKULL_ITEM, 1, (byte) SkullType.PLAYER.ordinal());
			// Same steps as the first head, using the Discord config keys and placeholder.
			SkullMeta dmeta = (SkullMeta) discord.getItemMeta();
			GameProfile dprofile = new GameProfile(UUID.randomUUID(), null);
			dprofile.getProperties().put("textures",
					new Property("textures", pc.getConfig().getString("GUI.DiscordHeadValue")));
			Field dfield = dmeta.getClass().getDeclaredField("profile");
			dfield.setAccessible(true);
			dfield.set(dmeta, dprofile);
			dmeta.setDisplayName(color(pc.getConfig().getString("GUI.Discord").replace("%discord%", sdiscord)));
			discord.setItemMeta(dmeta);
			gui.setItem(12, discord);

			// TWITTER ITEM

			ItemStack twitter = new ItemStack(Material.SKULL_ITEM, 1, (byte) SkullType.PLAYER.ordinal());
			// Same steps again for the Twitter head.
			SkullMeta tmeta = (SkullMeta) twitter.getItemMeta();
			GameProfile tprofile = new GameProfile(UUID.randomUUID(), null);
			tprofile.getProperties().put("textures",
					new Property("textures", pc.getConfig().getString("GUI.TwitterHeadValue")));
			Field tfield = tmeta.getClass().getDeclaredField("profile");
			tfield.setAccessible(true);
			tfield.set(tmeta, tprofile);
			tmeta.setDisplayName(color(pc.getConfig().getString("GUI.Twitter").replace("%twitter%", stwitter)));
			twitter.setItemMeta(tmeta);
			gui.setItem(14, twitter);

			// EMAIL ITEM

			ItemStack email = new ItemStack(Material.SKULL_ITEM, 1, (byte) SkullType.PLAYER.ordinal());
			// Same steps again for the email head, which goes in the last head slot.
			SkullMeta emeta = (SkullMeta) email.getItemMeta();
			GameProfile eprofile = new GameProfile(UUID.randomUUID(), null);
			eprofile.getProperties().put("textures",
					new Property("textures", pc.getConfig().getString("GUI.EmailHeadValue")));
			Field efield = emeta.getClass().getDeclaredField("profile");
			efield.setAccessible(true);
			efield.set(emeta, eprofile);
			emeta.setDisplayName(color(pc.getConfig().getString("GUI.Email").replace("%email%", semail)));
			email.setItemMeta(emeta);
			gui.setItem(16, email);

			// BACKGROUND
			// BACKGROUND
			// BACKGROUND

			// BACK ITEM 1

			int backtype1 = pc.getConfig().getInt("GUI.Background.Color");
			String backname1 = color(pc.getConfig().getString("GUI.Background.Name"));

			ItemStack back1 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte) backtype1);
			ItemMeta back1Meta = back1.getItemMeta();
			back1Meta.setDisplayName(backname1);
			back1.setItemMeta(back1Meta);

			// BACK ITEM 2

			int backtype2 = pc.getConfig().getInt("GUI.Background2.Color");
			String backname2 = color(pc.getConfig().getString("GUI.Background2.Name"));

			ItemStack back2 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (byte) backtype2);
			ItemMeta back2Meta = back2.getItemMeta();
			back2Meta.setDisplayName(backname2);
			back2.setItemMeta(back2Meta);

			// Top row: the two panes alternate, so the even slots get Background and the odd slots
			// get Background2.
			gui.setItem(0, back1);
			gui.setItem(1, back2);
			gui.setItem(2, back1);
			gui.setItem(3, back2);
			gui.setItem(4, back1);
			gui.setItem(5, back2);
			gui.setItem(6, back1);
			gui.setItem(7, back2);
			gui.setItem(8, back1);
			gui.setItem(9, back2);

			// Fillers between and after the heads in the middle row; slot 9 was set above.
			gui.setItem(11, back2);
			gui.setItem(13, back2);
			gui.setItem(15, back2);
			gui.setItem(17, back2);

			gui.setItem(18, back1);
			gui.setItem(19, back2);
			gui.setItem(20, back1);
			gui.setItem(21, back2);
			gui.setItem(22, back1);
			gui.setItem(23, back2);
			gui.setItem(24, back1);
			gui.setItem(25, back2);
			gui.setItem(26, back1);

			// The inventory is created fresh on each call, so every opening reflects the values
			// passed in.
			player.openInventory(gui);
		}
	}
}
