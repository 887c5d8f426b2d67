// Stand-in for Bukkit's JavaPlugin (the Minecraft server API, which no registry here serves).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	// Set by create just before the plugin is built, so that the fields below, and the plugin's
	// own field initializers after them, already know the server, the name and the data folder.
	private static Server nextServer;
	private static String nextName;

	private final Server server = nextServer;
	private final String name = nextName;
	private final File dataFolder = new File(server.getPluginsFolder(), name);
	private final File configFile = new File(dataFolder, "config.yml");
	private final Logger logger = Logger.getAnonymousLogger();
	private FileConfiguration config;

	protected JavaPlugin() {
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				server.getConsoleSender().sendMessage("[" + name + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	/** Builds the plugin's main class from its class loader. */
	public static JavaPlugin create(Server server, String name, String main, ClassLoader loader) throws ReflectiveOperationException {
		nextServer = server;
		nextName = name;
		return Class.forName(main, true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return logger;
	}

	public Server getServer() {
		return server;
	}

	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}

	@Override
	public InputStream getResource(String filename) {
		URL url = getClass().getClassLoader().getResource(filename);
		try {
			return url == null ? null : url.openStream();
		} catch (IOException e) {
			return null;
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads config.yml from the data folder again; a missing file reads as an empty one. */
	public void reloadConfig() {
		// Unlike Bukkit, the jar's config.yml is never set as defaults.
		if (!configFile.exists()) {
			config = new YamlConfiguration();
			return;
		}
		try (Reader reader = Files.newBufferedReader(configFile.toPath(), StandardCharsets.UTF_8)) {
			config = YamlConfiguration.loadConfiguration(reader);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Copies the jar's config.yml into the data folder, unless a config.yml is already there. */
	public void saveDefaultConfig() {
		if (configFile.exists()) {
			return;
		}
		// A jar without config.yml fails on null here; Bukkit throws IllegalArgumentException.
		try (InputStream in = getResource("config.yml")) {
			dataFolder.mkdirs();
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
