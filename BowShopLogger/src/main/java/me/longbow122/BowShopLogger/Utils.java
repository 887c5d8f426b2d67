/*
 * Turns '&' colour codes in a string into Minecraft chat formatting codes.
 */
package me.longbow122.BowShopLogger;

import net.md_5.bungee.api.ChatColor;

public class Utils {
	public static String chat(String chat) {
        return ChatColor.translateAlternateColorCodes('&', chat);
    }
}
