// Stand-in for Bukkit's ItemStack (the Minecraft server API, which no registry here serves).
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** The item's own meta, made on first use. */
	public ItemMeta getItemMeta() {
		// Not a copy, unlike Bukkit's.
		if (meta == null) {
			meta = new ItemMeta();
		}
		return meta;
	}
}
