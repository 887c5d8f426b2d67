// Stand-in for ShopGUI+'s ShopPostTransactionEvent (a shop plugin no registry here serves): fired
// after a purchase or sale has completed.
package net.brcdev.shopgui.event;

import net.brcdev.shopgui.shop.ShopTransactionResult;

import org.bukkit.event.Event;

public class ShopPostTransactionEvent extends Event {
	private final ShopTransactionResult result;

	public ShopPostTransactionEvent(ShopTransactionResult result) {
		this.result = result;
	}

	public ShopTransactionResult getResult() {
		return result;
	}
}
