/*
 * Sets up a Bukkit plugin that logs buy and sell transactions to two text files in its data
 * folder, driven by a config.yml. On enable it creates the folder and both files, fills in missing
 * config keys with ConfigUpdater, reloads the config, then registers the TransactionFile listener
 * and the bsl command. It exposes a static instance along with append, wipe and reload methods for
 * the log files and config.
 */
package me.longbow122.BowShopLogger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;

import me.longbow122.BowShopLogger.listeners.TransactionFile;

import com.tchristofferson.configupdater.ConfigUpdater;

import org.bukkit.plugin.PluginManager;

public class Main extends BowShopLogger {

	/**
	 * Set first in onEnable, so getInstance returns null before the plugin is enabled.
	 */
	private static Main instance;
	File buyFile = new File(getDataFolder(), "buys.txt");
	File sellFile = new File(getDataFolder(), "sells.txt");
	File config = new File(getDataFolder(), "config.yml");
	
	@Override
	public void onEnable() {
		instance = this;
		getDataFolder().mkdir();
		try {
			if(!sellFile.exists()) {
				sellFile.createNewFile();
			}
			if(!buyFile.exists()) {
				buyFile.createNewFile();
			}
		} catch (IOException e1) {
			e1.printStackTrace();
			// Stops enabling if either log file can't be created, so the listener and command are
			// never registered.
			return;
		}
		saveDefaultConfig();
		try {
			// Needs saveDefaultConfig first so the file exists, then adds keys from the bundled
			// config.yml that the saved copy lacks.
			ConfigUpdater.update(this, "config.yml", config, new ArrayList<>());
		} catch (IOException e) {
            e.printStackTrace();
            getLogger().log(Level.SEVERE, "Could not save the file the config file!");
            return;
		}
		reloadConfig();
		
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new TransactionFile(this), this);
		getCommand("bsl").setExecutor(new BSLCommand());
		getLogger().info("BowShopLogger has successfully enabled!");
	}
	@Override
	public void onDisable() {
		getLogger().info("BowShopLogger has successfully been disabled!");
	}
	
	public static Main getInstance() {
		return instance;
	}
	public boolean getBuyBool() {
		return getConfig().getBoolean("logBuy");
	}
	public boolean getSellBool() {
		return getConfig().getBoolean("logSell");
	}
	
	public boolean wipeBothFiles() {
		sellFile.delete();
		buyFile.delete();
		// Files are recreated only when both deletions took effect; otherwise this returns false
		// without recreating either.
		if(!sellFile.exists() && !buyFile.exists()) {
			try {
				sellFile.createNewFile();
				buyFile.createNewFile();
				return true;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		} 
		return false;
	}
	
	public boolean writeToBuyFile(String s) throws IOException {
		// Append mode adds each entry as one new line after the existing ones; the writers close
		// even if write throws, and the exception reaches the caller.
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
		getLogger().info("Transaction logged!");
		return true;
	}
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
	 * Runs the same update as onEnable, then reloads so getBuyBool and getSellBool read the new
	 * values.
	 */
	public boolean reload() {
		try {
			ConfigUpdater.update(this, "config.yml", config, new ArrayList<>());
			reloadConfig();
			return true;
		} catch (IOException e) {
            e.printStackTrace();
            return false;
        }
	}
}
