/*
 * Lets a player save an email address or look up the address saved for another player. onCommand
 * accepts only players and then handles exactly two arguments: "set" stores the value under the
 * sender's UUID string in the plugin's shared emailConfig and writes it to emailFile, and "check"
 * reads that map for a named offline player after a permission test. Any other argument shape gets
 * the invalid-command message, and all texts come from the plugin config with the email prefix.
 */
package com.pritalix.playerconnections.Connections;

import com.pritalix.playerconnections.PlayerConnections;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Email implements CommandExecutor {

    private PlayerConnections pc;

    public Email(PlayerConnections pc) {
        this.pc = pc;
    }

    /**
     * Translates '&' color codes, so "&aDone" becomes a green "Done".
     */
    private String color(String string){
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)){
            sender.sendMessage(pc.emailPrefix() + color(pc.getConfig().getString("AllMessages.PlayersOnly")));
            return false;
        }
        Player p = (Player) sender;

        // A bare command stops here, because the later branches only match two arguments.
        if (args.length == 0){
            p.sendMessage(pc.emailPrefix() + color(pc.getConfig().getString("AllMessages.NotValidCommand")));
            return false;
        }

        if (args.length == 2){
            if (args[0].equalsIgnoreCase("set") && args[1] != null){
                String email = args[1];
                // The only validation is an '@' anywhere: "set a@b" is stored, while "set ab" gets
                // NotValidEmail.
                if (email.contains("@")){
                    // Entries are keyed by UUID string, so each player has one address and setting
                    // again replaces it.
                    pc.emailConfig.set(p.getUniqueId().toString(), email);
                    pc.saveYml(pc.emailConfig, pc.emailFile);
                    p.sendMessage(pc.emailPrefix() + color(pc.getConfig().getString("Email.Messages.EmailSet").replace("%email%", email)));
                } else {
                    p.sendMessage(pc.emailPrefix() + color(pc.getConfig().getString("AllMessages.NotValidEmail")));
                }
                return false;
            }
        }

        if (args.length == 2){
            if (args[0].equalsIgnoreCase("check") && args[1] != null){
                if (!p.hasPermission("playerconnections.check.email")){
                    p.sendMessage(pc.emailPrefix() + color(pc.getConfig().getString("AllMessages.NoPerms")));
                    return false;
                }
                // The player is looked up by the typed name, and the saved address is then found
                // through that player's UUID.
                OfflinePlayer player = pc.getServer().getOfflinePlayer(args[1]);
                if (!player.hasPlayedBefore() || player == null){
                    p.sendMessage(pc.emailPrefix() + color(pc.getConfig().getString("AllMessages.NotValidPlayer")));
                    return false;
                } else {
                    p.sendMessage(pc.emailPrefix() + color(pc.getConfig().getString("Email.Messages.EmailCheck")
                            .replace("%player%", args[1])
                            .replace("%email%", pc.emailConfig.getString(player.getUniqueId().toString(), "none"))));
                }
            } else {
                p.sendMessage(pc.emailPrefix() + color(pc.getConfig().getString("AllMessages.NotValidCommand")));
            }
        } else {
            // One argument, or three or more (such as "set" followed by two words), lands here.
            p.sendMessage(pc.emailPrefix() + color(pc.getConfig().getString("AllMessages.NotValidCommand")));
        }
        return false;
    }
}
