// Stand-in for the Bukkit 1.12 API (not Bukkit itself): only what PlayerConnections and the stand-in server use.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

/** A skull's meta; plug-ins set its head texture through the field profile by reflection. */
public class SkullMeta extends ItemMeta {
    private GameProfile profile;
}
