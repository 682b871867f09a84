// Stand-in for the Bukkit 1.12 API (not Bukkit itself): only what PlayerConnections and the stand-in server use.
package org.bukkit;

/** In 1.12 order: the ordinal is a skull item's data value. */
public enum SkullType {
    SKELETON, WITHER, ZOMBIE, PLAYER
}
