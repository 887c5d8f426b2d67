// Stand-in for Bukkit's Material (the Minecraft server API, which no registry here serves): a few
// common items.
package org.bukkit;

public enum Material {
	DIAMOND, DIAMOND_SWORD, IRON_INGOT, GOLD_INGOT, COBBLESTONE, OAK_LOG, WHEAT, BREAD
}
