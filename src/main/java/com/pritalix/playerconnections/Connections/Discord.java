/*
 * Lets a player save a Discord tag or look up another player's saved tag. onCommand rejects
 * non-player senders, then matches the two-argument subcommands "set" and "check". "set" writes
 * the value under the sender's UUID string into the plugin's shared discordConfig and saves it to
 * discordFile, while "check" reads the same map for a named offline player. Other argument shapes
 * get the invalid-command message.
 */
package com.pritalix.playerconnections.Connections;

import com.pritalix.playerconnections.PlayerConnections;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Discord implements CommandExecutor {

    private PlayerConnections pc;

    public Discord(PlayerConnections pc) {
        this.pc = pc;
    }

    /**
     * Converts '&' codes from config text, so "&cNo" shows "No" in red.
     */
    private String color(String string){
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)){
            sender.sendMessage(pc.discordPrefix() + color(pc.getConfig().getString("AllMessages.PlayersOnly")));
            return false;
        }
        Player p = (Player) sender;

        if (args.length == 0){
            p.sendMessage(pc.discordPrefix() + color(pc.getConfig().getString("AllMessages.NotValidCommand")));
            return false;
        }

        if (args.length == 2){
            if (args[0].equalsIgnoreCase("set") && args[1] != null){
                String discord = args[1];
                // Only a '#' is required: "set name#1234" is stored, while "set name" gets
                // NotValidDiscord.
                if (discord.contains("#")){
                    pc.discordConfig.set(p.getUniqueId().toString(), discord);
                    // Saved at once; a later set by the same player overwrites the entry.
                    pc.saveYml(pc.discordConfig, pc.discordFile);
                    p.sendMessage(pc.discordPrefix() + color(pc.getConfig().getString("Discord.Messages.DiscordSet").replace("%discord%", discord)));
                } else {
                    p.sendMessage(pc.discordPrefix() + color(pc.getConfig().getString("AllMessages.NotValidDiscord")));
                }
                return false;
            }
        }

        if (args.length == 2){
            if (args[0].equalsIgnoreCase("check") && args[1] != null){
                // Setting your own tag needs no permission, but reading another player's tag does.
                if (!p.hasPermission("playerconnections.check.discord")){
                    p.sendMessage(pc.discordPrefix() + color(pc.getConfig().getString("AllMessages.NoPerms")));
                    return false;
                }
                OfflinePlayer player = pc.getServer().getOfflinePlayer(args[1]);
                // Names that have never joined this server are rejected instead of being shown as
                // "none".
                if (!player.hasPlayedBefore() || player == null){
                    p.sendMessage(pc.discordPrefix() + color(pc.getConfig().getString("AllMessages.NotValidPlayer")));
                    return false;
                } else {
                    // A player who joined but never set a tag is shown "none", the default passed
                    // to getString.
                    p.sendMessage(pc.discordPrefix() + color(pc.getConfig().getString("Discord.Messages.DiscordCheck")
                            .replace("%player%", args[1])
                            .replace("%email%", pc.discordConfig.getString(player.getUniqueId().toString(), "none"))));
                }
            } else {
                p.sendMessage(pc.discordPrefix() + color(pc.getConfig().getString("AllMessages.NotValidCommand")));
            }
        } else {
            // One argument, or three or more, end here.
            p.sendMessage(pc.discordPrefix() + color(pc.getConfig().getString("AllMessages.NotValidCommand")));
        }
        return false;
    }
}
