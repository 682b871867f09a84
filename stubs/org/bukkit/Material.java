// Stand-in for the Bukkit 1.12 API (not Bukkit itself): only what PlayerConnections and the stand-in server use.
package org.bukkit;

public enum Material {
    SKULL_ITEM, STAINED_GLASS_PANE
}
