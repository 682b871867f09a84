/*
 * Handles the /playerconnections command for players only. With no arguments or "help" it prints a
 * command list whose length depends on the sender's permissions. With one other argument it looks
 * that player up, reads their four stored handles from the data configs held by PlayerConnections,
 * and passes them to GUI.applyPlayerConnectionsUI to open the menu. Every reply text except the
 * hard-coded help lines comes from config.yml, led by pc.prefix() and colour-translated.
 */
package com.pritalix.playerconnections;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

	/**
	 * Plugin instance that supplies config.yml, the message prefix and the four per-player data
	 * configs.
	 */
	private PlayerConnections pc;
	public Commands(PlayerConnections pc) {
		this.pc = pc;
	}

	/**
	 * Turns '&' colour codes into Minecraft formatting codes, so "&cNo" is shown as red "No".
	 */
	private String color(String string) {
		return ChatColor.translateAlternateColorCodes('&', string);
	}

	/**
	 * Every branch returns false, so Bukkit also shows the command's usage text from plugin.yml,
	 * if one is set, after the plugin's own message.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// The cast at the next step needs a Player, so console and command blocks are refused here
		// with the PlayersOnly message.
		if (!(sender instanceof Player)) {
			sender.sendMessage(pc.prefix() + color(pc.getConfig().getString("AllMessages.PlayersOnly")));
			return false;
		}
		Player p = (Player) sender;

		// Players with advancedhelp get the full list including the check subcommands and return
		// at once; everyone else falls through to the shorter list below.
		if (args.length == 0) {
			if (p.hasPermission("playerconnections.advancedhelp")) {
				p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "" + ChatColor.STRIKETHROUGH
						+ "                                                   ");
				p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE
						+ "/playerconnections <player>");
				p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/paypal set <email>");
				p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/paypal check <player>");
				p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/discord set <discord>");
				p.sendMessage(
						ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/discord check <player>");
				p.sendMessage(
						ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/twitter set <twitter>");
				p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE
						+ "/twitter check <player>");
				p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/email set <email>");
				p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/email check <player>");
				p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "" + ChatColor.STRIKETHROUGH
						+ "                                                   ");
				return false;
			}
			// Short list: only the set subcommands, plus the /playerconnections line for holders
			// of the gui permission.
			p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "" + ChatColor.STRIKETHROUGH
					+ "                                                   ");
			if (p.hasPermission("playerconnections.gui")) {
				p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE
						+ "/playerconnections <player>");
			}
			p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/paypal set <email>");
			p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/discord set <discord>");
			p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/twitter set <twitter>");
			p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/email set <email>");
			p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "" + ChatColor.STRIKETHROUGH
					+ "                                                   ");
			return false;
		} else if (args.length == 1 && args[0].equalsIgnoreCase("help")) {
			if (p.hasPermission("playerconnections.advancedhelp")) {
				p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "" + ChatColor.STRIKETHROUGH
						+ "                                                   ");
				p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE
						+ "/playerconnections <player>");
				p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/paypal set <email>");
				p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/paypal check <player>");
				p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/discord set <discord>");
				p.sendMessage(
						ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/discord check <player>");
				p.sendMessage(
						ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/twitter set <twitter>");
				p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE
						+ "/twitter check <player>");
				p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/email set <email>");
				p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/email check <player>");
				p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "" + ChatColor.STRIKETHROUGH
						+ "                                                   ");
				return false;
			}
			p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "" + ChatColor.STRIKETHROUGH
					+ "                                                   ");
			if (p.hasPermission("playerconnections.gui")) {
				p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE
						+ "/playerconnections <player>");
			}
			p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/paypal set <email>");
			p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/discord set <discord>");
			p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/twitter set <twitter>");
			p.sendMessage(ChatColor.GRAY + "" + ChatColor.BOLD + "» " + ChatColor.WHITE + "/email set <email>");
			p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "" + ChatColor.STRIKETHROUGH
					+ "                                                   ");
			return false;
		} else if (args.length == 1 && !(args[0] == null)) {
			// Looking up another player's connections needs the gui permission, the same one that
			// shows the /playerconnections line in the help.
			if (!p.hasPermission("playerconnections.gui")) {
				p.sendMessage(pc.prefix() + color(pc.getConfig().getString("AllMessages.NoPerms")));
				return false;
			}

			// Resolves by name, so the player need not be online.
			OfflinePlayer player = pc.getServer().getOfflinePlayer(args[0]);

			// Only names of players who have joined this server before are accepted.
			if (!player.hasPlayedBefore() || player == null) {
				p.sendMessage(pc.prefix() + color(pc.getConfig().getString("AllMessages.NotValidPlayer")));
				return false;
			}

			// Data files are keyed by the player's UUID string; a player who never set a value
			// shows "none", e.g. a player with only a Discord handle gets "none" for the other
			// three.
			String paypal = pc.paypalConfig.getString(player.getUniqueId().toString(), "none");
			String discord = pc.discordConfig.getString(player.getUniqueId().toString(), "none");
			String twitter = pc.twitterConfig.getString(player.getUniqueId().toString(), "none");
			String email = pc.emailConfig.getString(player.getUniqueId().toString(), "none");

			// The reflective head setup inside GUI can throw; the trace is printed and the sender
			// gets no message. If GUI.Enable is false the call returns without opening anything.
			try {
				GUI.applyPlayerConnectionsUI(p, paypal, discord, twitter, email);
			} catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
				e.printStackTrace();
			}

			return false;
		}
		// Reached only when there are two or more arguments.
		p.sendMessage(pc.prefix() + color(pc.getConfig().getString("AllMessages.NotValidCommand")));
		return false;
	};
}
