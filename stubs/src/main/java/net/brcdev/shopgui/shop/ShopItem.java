// Stand-in for ShopGUI+'s shop item (a shop plugin no registry here serves): the item on sale.
package net.brcdev.shopgui.shop;

import org.bukkit.inventory.ItemStack;

public class ShopItem {
	private final ItemStack item;

	public ShopItem(ItemStack item) {
		this.item = item;
	}

	public ItemStack getItem() {
		return item;
	}
}
