package me.longbow122.BowShopLogger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.logging.Level;

import me.longbow122.BowShopLogger.listeners.TransactionFile;

import com.tchristofferson.configupdater.ConfigUpdater;

import org.apache.commons.lang3.text.WordUtils;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point that keeps the buy and sell log files and exposes static access to itself.
 */
public class BowShopLogger extends JavaPlugin {
	private static BowShopLogger instance;
	
	/**
	 * Resolved when the plugin object is built, so every later method writes to the same two
	 * paths.
	 */
	File buyFile = new File(getDataFolder(), "buys.txt");
	File sellFile = new File(getDataFolder(), "sells.txt");
	File config = new File(getDataFolder(), "config.yml");
	
	@Override
	public void onEnable() {
		/*
		 * Plugin startup logic.
		 * Data folder is made and log files are generated if they don't exist.
		 */
		
		instance = this;
		// createNewFile throws if the parent folder is missing, so the folder is created first.
		getDataFolder().mkdir();
		
		try {
			if (!sellFile.exists()) {
				sellFile.createNewFile();
			}
			if (!buyFile.exists()) {
				buyFile.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// On failure the plugin stays enabled but registers no listener or command, so nothing
			// is logged.
			return;
		}
		
		// Writes the bundled config.yml only when no file exists yet, leaving an existing one
		// unchanged.
		saveDefaultConfig();
		
		//Updates the config on startup
		try {
			ConfigUpdater.update(this, "config.yml", config, new ArrayList<>());
		} catch (IOException e) {
			e.printStackTrace();
			this.getLogger().log(Level.SEVERE, "Could not save the file the config file!");
			return;
		}
		// Reloads after the update so getConfig() returns the file as it now is on disk.
		reloadConfig();
		
		//Gets the plugin manager.
		PluginManager pm = getServer().getPluginManager();
		
		//Registers listeners within the plugin.
		pm.registerEvents(new TransactionFile(this), this);

		//Registers commands of the plugins
		getCommand("bsl").setExecutor(new BSLCommand());
		
		getLogger().info("BowShopLogger has successfully enabled!");	
	}
	
	@Override
	public void onDisable() {
		// Plugin shutdown logic
		getLogger().info("BowShopLogger has successfully been disabled!");
	}

	/**
	 * Returns null until onEnable has run.
	 */
	public static BowShopLogger getInstance() {
		return instance;
	}
	
	/** 
	 * Gets the value of logBuy inside of config.yml
	 * @return the boolean value of logBuy
	 */
	public boolean getBuyBool() {
		// A missing logBuy key reads as false, which turns buy logging off.
		return getConfig().getBoolean("logBuy");
	}
	
	/** 
	 * Gets the value of logSell inside of config.yml
	 * @return the boolean value of logSell
	 */
	public boolean getSellBool() {
		return getConfig().getBoolean("logSell");
	}
	
	/**
	 * Wipes both buy and sell files in the plugin's data folder.
	 * @return If wipe was successful.
	 */
	public boolean wipeBothFiles() {
		sellFile.delete();
		buyFile.delete();
		
		// Both files must be gone before either is recreated; if the sell file cannot be created,
		// the buy file is not recreated.
		if (!sellFile.exists() && !buyFile.exists()) {
			try {
				sellFile.createNewFile();
				buyFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Logs an item sale made through an external plugin.
	 * @param seller - player that sold an item
	 * @param i - item that player sold
	 * @param itemPrice - price of that item when sold
	 * @param info - any additional info you want to log
	 * @return If method is successful
	 */
	public boolean logSale(Player seller, ItemStack i, double itemPrice, String info) {
		
		String sellerName = seller.getName();
		int itemAmount = i.getAmount();
		// Turns the material name into words, for example DIAMOND_SWORD becomes "Diamond Sword"; a
		// custom display name replaces it below.
		String itemName = WordUtils.capitalizeFully(i.getType().toString().replace("_", " "));
		DateTimeFormatter dt = DateTimeFormatter.ofPattern("dd/MM/yyy HH:mm:ss");
		String date = dt.format(LocalDateTime.now());
		
		if (i.hasItemMeta()) {
			if (i.getItemMeta().hasDisplayName()) {
				itemName = i.getItemMeta().getDisplayName();
			}
		}
		
		// info is added between the price and the date with spaces on both sides, so an empty info
		// leaves two spaces.
		String sell = sellerName + " sold " + itemAmount + " " + itemName + "'s for " + itemPrice + " " + info + " at " + date;
		
		try {
			writeToSellFile(sell);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
			
		return true;
	}
	
	/**
	 * Logs an item purchase made through an external plugin.
	 * @param buyer - player that bought an item
	 * @param i - item that player bought
	 * @param itemPrice - price of that item when bought
	 * @param info - any additional info you want to log
	 * @return If method is successful
	 */
	public boolean logBuy(Player buyer, ItemStack i, double itemPrice, String info) {
		
		String buyerName = buyer.getName();
		int itemAmount = i.getAmount();
		String itemName = WordUtils.capitalizeFully(i.getType().toString().replace("_", " "));
		DateTimeFormatter dt = DateTimeFormatter.ofPattern("dd/MM/yyy HH:mm:ss");
		String date = dt.format(LocalDateTime.now());
		
		if (i.hasItemMeta()) {
			if (i.getItemMeta().hasDisplayName()) {
				itemName = i.getItemMeta().getDisplayName();
			}
		}
		
		String buy = buyerName + " bought " + itemAmount + " " + itemName + "'s for " + itemPrice + " " + info  + " at " + date;
			
		try {
			writeToBuyFile(buy);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
			
		return true;
	}
	
	/**
	 * Writes a line to the buy file
	 * @param s - line to write to file
	 * @return If method is successful
	 * @throws IOException
	 */
	public boolean writeToBuyFile(String s) throws IOException {
		// The append flag keeps earlier lines; the file is opened and closed on every call, so
		// each line is on disk once this returns.
		FileWriter fw = new FileWriter(buyFile, true);
		BufferedWriter w = new BufferedWriter(fw);
		try {
			w.write(s);
			w.newLine();
			w.flush();
		} finally {
			w.close();
			fw.close();
		}
		// Reached only when the write succeeded, so the method returns true or throws.
		getLogger().info("Transaction logged!");
		return true;
	}
	
	/**
	 * Writes a line to the sell file
	 * @param s - line to write to file
	 * @return If method is successful
	 * @throws IOException
	 */
	public boolean writeToSellFile(String s) throws IOException {
		FileWriter fw = new FileWriter(sellFile, true);
		BufferedWriter w = new BufferedWriter(fw);
		try {
			w.write(s);
			w.newLine();
			w.flush();
		} finally {
			w.close();
			fw.close();
		}
		getLogger().info("Transaction logged!");
		return true;
	}

	/**
	 * Updates the config file without turning the server off.
	 * @return if method was successful
	 */
	public boolean reload() {
		try {
			ConfigUpdater.update(this, "config.yml", config, new ArrayList<>());
			reloadConfig();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
