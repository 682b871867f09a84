// Stand-in for the Bukkit 1.12 API (not Bukkit itself): only what PlayerConnections and the stand-in server use.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String name);
}
