// Stand-in for ShopGUI+'s transaction result (a shop plugin no registry here serves): what a
// completed purchase or sale was.
package net.brcdev.shopgui.shop;

import org.bukkit.entity.Player;

public class ShopTransactionResult {
	private final ShopManager.ShopAction shopAction;
	private final ShopItem shopItem;
	private final Player player;
	private final int amount;
	private final double price;

	public ShopTransactionResult(ShopManager.ShopAction shopAction, ShopItem shopItem, Player player, int amount, double price) {
		this.shopAction = shopAction;
		this.shopItem = shopItem;
		this.player = player;
		this.amount = amount;
		this.price = price;
	}

	public ShopManager.ShopAction getShopAction() {
		return shopAction;
	}

	public ShopItem getShopItem() {
		return shopItem;
	}

	public Player getPlayer() {
		return player;
	}

	public int getAmount() {
		return amount;
	}

	public double getPrice() {
		return price;
	}
}
