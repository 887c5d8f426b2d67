/*
 * Writes one line per shop transaction to the plugin's buy or sell log. Both handlers receive
 * every ShopPostTransactionEvent, and each checks the action type and its own config flag. It then
 * builds a line from the player name, amount, item name, price and current time and passes it to
 * the plugin's append methods.
 */
package me.longbow122.BowShopLogger.listeners;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import me.longbow122.BowShopLogger.BowShopLogger;

import net.brcdev.shopgui.event.ShopPostTransactionEvent;
import net.brcdev.shopgui.shop.ShopManager;

import org.apache.commons.lang.WordUtils;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class TransactionFile implements Listener {	
	/**
	 * Taken from the static instance at construction, so the plugin must set that instance before
	 * registering this listener, as onEnable does.
	 */
	private BowShopLogger m = BowShopLogger.getInstance();

	@SuppressWarnings("unused")
	public TransactionFile(BowShopLogger plugin) {
	}
	
	@EventHandler
	public void onPlayerSell(ShopPostTransactionEvent event) {
		ShopManager.ShopAction type = event.getResult().getShopAction();
		// The flag is read from config on each event, so a reload takes effect without
		// re-registering, and SELL and SELL_ALL both count as sales.
		if (m.getSellBool() && (type == ShopManager.ShopAction.SELL || type == ShopManager.ShopAction.SELL_ALL)) {
			ItemStack eventItem = event.getResult().getShopItem().getItem();
			int itemAmount = event.getResult().getAmount();
			String sellerName = event.getResult().getPlayer().getName();
			// Turns the material name into words, so DIAMOND_SWORD becomes Diamond Sword, and a
			// custom display name below replaces it.
			String itemName = WordUtils.capitalizeFully(eventItem.getType().toString().replace("_", " "));
			DateTimeFormatter dt = DateTimeFormatter.ofPattern("dd/MM/yyy HH:mm:ss");
			double itemPrice = event.getResult().getPrice();
			String date = dt.format(LocalDateTime.now());
			
			if (eventItem.hasItemMeta()) {
				if (eventItem.getItemMeta().hasDisplayName()) {
					itemName = eventItem.getItemMeta().getDisplayName();
				}
			}
			
			String sell = sellerName + " sold " + itemAmount + " " + itemName + "'s for " + itemPrice + " at " + date;
			
			try {
				m.writeToSellFile(sell);
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			
		}
		
	}
	
	@EventHandler
	public void onPlayerBuy(ShopPostTransactionEvent event) {
		ShopManager.ShopAction type = event.getResult().getShopAction();
		// Only BUY is logged here, and any other action is left to the sell handler or ignored.
		if (m.getBuyBool() && type == ShopManager.ShopAction.BUY) {
			ItemStack eventItem = event.getResult().getShopItem().getItem();
			int itemAmount = event.getResult().getAmount();
			String buyerName = event.getResult().getPlayer().getName();
			String itemName = WordUtils.capitalizeFully(eventItem.getType().toString().replace("_", " "));
			DateTimeFormatter dt = DateTimeFormatter.ofPattern("dd/MM/yyy HH:mm:ss");
			double itemPrice = event.getResult().getPrice();
			String date = dt.format(LocalDateTime.now());
			
			if (eventItem.hasItemMeta()) {
				if (eventItem.getItemMeta().hasDisplayName()) {
					itemName = eventItem.getItemMeta().getDisplayName();
				}
			}
			
			String buy = buyerName + " bought " + itemAmount + " " + itemName + "'s for " + itemPrice + " at " + date;
			
			try {
				m.writeToBuyFile(buy);
			} catch (IOException e) {
				// A failed write is printed to the console and the line is dropped.
				e.printStackTrace();
				return;
			}
			
		}
	}
	
	
}
