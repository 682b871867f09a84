/*
 * Plugin entry point that loads four YAML data files, one per contact type, and holds them in
 * public fields that Commands and the per-type command executors read and write. On enable it
 * writes config.yml and the data files out, then registers the GUI listeners and binds each
 * command to its executor. The prefix helpers return colour-translated strings from config.yml for
 * use in messages.
 */
package com.pritalix.playerconnections;

import com.pritalix.playerconnections.Connections.Discord;
import com.pritalix.playerconnections.Connections.Email;
import com.pritalix.playerconnections.Connections.PayPal;
import com.pritalix.playerconnections.Connections.Twitter;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerConnections extends JavaPlugin {

	/**
	 * Field initialisers run when the plugin object is constructed, before onEnable, so each data
	 * file is read at that point; a file that does not yet exist gives an empty config.
	 */
	public File paypalFile = new File(this.getDataFolder() + File.separator + "Data" + "/PayPalData.yml");
	public FileConfiguration paypalConfig = YamlConfiguration.loadConfiguration(paypalFile);

	public File discordFile = new File(this.getDataFolder() + File.separator + "Data" + "/DiscordData.yml");
	public FileConfiguration discordConfig = YamlConfiguration.loadConfiguration(discordFile);

	public File twitterFile = new File(this.getDataFolder() + File.separator + "Data" + "/TwitterData.yml");
	public FileConfiguration twitterConfig = YamlConfiguration.loadConfiguration(twitterFile);

	public File emailFile = new File(this.getDataFolder() + File.separator + "Data" + "/EmailData.yml");
	public FileConfiguration emailConfig = YamlConfiguration.loadConfiguration(emailFile);

	@Override
	public void onEnable() {
		getConfig().options().copyDefaults();
		// Writes the bundled config.yml to the data folder only if no copy exists yet.
		saveDefaultConfig();
		// Saving at startup creates the Data folder and each data file on first run.
		saveYml(paypalConfig, paypalFile);
		saveYml(discordConfig, discordFile);
		saveYml(twitterConfig, twitterFile);
		saveYml(emailConfig, emailFile);

		// Building a GUI here sets its static plugin reference, which applyPlayerConnectionsUI
		// needs before any /playerconnections lookup.
		Bukkit.getPluginManager().registerEvents(new GUI(this), this);
		Bukkit.getPluginManager().registerEvents(new GUIHandler(this), this);
		getCommand("playerconnections").setExecutor(new Commands(this));
		getCommand("paypal").setExecutor(new PayPal(this));
		getCommand("discord").setExecutor(new Discord(this));
		getCommand("twitter").setExecutor(new Twitter(this));
		getCommand("email").setExecutor(new Email(this));

	}

	/**
	 * Read from config.yml on each call, so edited values are picked up after the config is
	 * reloaded.
	 */
	public String prefix() {
		return ChatColor.translateAlternateColorCodes('&', getConfig().getString("MainPrefix"));
	}
	
	public String paypalPrefix() {
		return ChatColor.translateAlternateColorCodes('&', getConfig().getString("PayPal.Prefix"));
	}

	public String discordPrefix() {
		return ChatColor.translateAlternateColorCodes('&', getConfig().getString("Discord.Prefix"));
	}

	public String twitterPrefix() {
		return ChatColor.translateAlternateColorCodes('&', getConfig().getString("Twitter.Prefix"));
	}

	public String emailPrefix() {
		return ChatColor.translateAlternateColorCodes('&', getConfig().getString("Email.Prefix"));
	}

	/**
	 * IO errors are printed and not rethrown, so a failed save does not stop the caller.
	 */
	public void saveYml(FileConfiguration ymlConfig, File ymlFile) {
		try {
			ymlConfig.save(ymlFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
