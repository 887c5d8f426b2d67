package me.longbow122.BowShopLogger.listeners;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import me.longbow122.BowShopLogger.Main;

import net.brcdev.shopgui.event.ShopPostTransactionEvent;
import net.brcdev.shopgui.shop.ShopManager;

import org.apache.commons.lang.WordUtils;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class TransactionFile implements Listener {
	
	/**
	 * This reads the static instance when the object is built, so it must be constructed after
	 * onEnable has set the instance.
	 */
	private Main m = Main.getInstance();
	
	public TransactionFile(Main plugin) {
		
	}
	
	/**
	 * Both handlers receive every shop transaction, and each one filters by action type.
	 */
	@EventHandler
	public void onPlayerSell(ShopPostTransactionEvent event) {
		ShopManager.ShopAction type = event.getResult().getShopAction();
		// SELL and SELL_ALL both go to the sell log.
		if(m.getSellBool() && (type == ShopManager.ShopAction.SELL || type == ShopManager.ShopAction.SELL_ALL)) {
			ItemStack eventItem = event.getResult().getShopItem().getItem();
			int itemAmount = event.getResult().getAmount();
			String buyerName = event.getResult().getPlayer().getName();
			// A material such as DIAMOND_SWORD becomes "Diamond Sword".
			String itemName = WordUtils.capitalizeFully(eventItem.getType().toString().replace("_", " "));
			DateTimeFormatter dt = DateTimeFormatter.ofPattern("dd/MM/yyy HH:mm:ss");
			LocalDateTime lt = LocalDateTime.now();
			double itemPrice = event.getResult().getPrice();
	
			String date = dt.format(lt);
			// A custom display name, when present, replaces the material-based name.
			if(eventItem.hasItemMeta() && eventItem.getItemMeta().hasDisplayName()) {
				itemName = eventItem.getItemMeta().getDisplayName();
			}
			// Example line: "Steve sold 64 Stone's for 12.5 at ..." followed by the date.
			String sell = (buyerName + " sold " + itemAmount + " " + itemName + "'s for " + itemPrice + " at " + date); 
			try {
				m.writeToSellFile(sell);
			} catch (IOException e) {
				e.printStackTrace();
				// A write failure is only printed. The transaction itself is unaffected.
				return;
			}
		}
	}
	
	@EventHandler
	public void onPlayerBuy(ShopPostTransactionEvent event) {
		ShopManager.ShopAction type = event.getResult().getShopAction();
		// Only BUY is logged here. Sell actions are handled in onPlayerSell.
		if(m.getBuyBool() && type == ShopManager.ShopAction.BUY) {
			ItemStack eventItem = event.getResult().getShopItem().getItem();
			int itemAmount = event.getResult().getAmount();
			String buyerName = event.getResult().getPlayer().getName();
			String itemName = WordUtils.capitalizeFully(eventItem.getType().toString().replace("_", " "));
			DateTimeFormatter dt = DateTimeFormatter.ofPattern("dd/MM/yyy HH:mm:ss");
			LocalDateTime lt = LocalDateTime.now();
			double itemPrice = event.getResult().getPrice();
	
			String date = dt.format(lt);
			if(eventItem.hasItemMeta() && eventItem.getItemMeta().hasDisplayName()) {
				itemName = eventItem.getItemMeta().getDisplayName();
			}
			String buy = (buyerName + " bought " + itemAmount + " " + itemName + "'s for " + itemPrice + " at " + date); 
			try {
				m.writeToBuyFile(buy);
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
	}
}
