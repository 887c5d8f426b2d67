// Stand-in for ShopGUI+'s ShopManager (a shop plugin no registry here serves).
package net.brcdev.shopgui.shop;

public class ShopManager {
	public enum ShopAction {
		BUY, SELL, SELL_ALL
	}
}
