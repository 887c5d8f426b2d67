// Stand-in for the Minecraft server and its Bukkit Server (a host program no registry here serves):
// a console server that loads the plugin jars in plugins/, enables them, then reads lines from
// standard input until "stop", running commands and firing ShopGUI+ transactions, and disables
// the plugins before it exits.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.brcdev.shopgui.event.ShopPostTransactionEvent;
import net.brcdev.shopgui.shop.ShopItem;
import net.brcdev.shopgui.shop.ShopManager;
import net.brcdev.shopgui.shop.ShopTransactionResult;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface; this stub is a concrete class that also runs its own console
 * loop.
 */
public class Server {
	private final File pluginsFolder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	// The console holds every permission.
	private final CommandSender console = new CommandSender() {
		@Override
		public boolean hasPermission(String name) {
			return true;
		}

		@Override
		public void sendMessage(String message) {
			out.println(ChatColor.stripColor(message));
		}
	};

	public Server(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
	}

	public static void main(String[] args) throws IOException {
		Server server = new Server(new File("plugins"), System.out);
		File[] jars = server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			try {
				server.enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
			} catch (Exception e) {
				System.out.println("Could not load " + jar + ": " + e);
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			server.handle(line);
		}
		server.disable();
	}

	/**
	 * Loads the plugin whose plugin.yml the class loader holds: builds its main class, registers
	 * its commands and enables it.
	 */
	public JavaPlugin enable(ClassLoader loader) throws IOException, ReflectiveOperationException {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		Map<?, ?> declared = (Map<?, ?>) description.getOrDefault("commands", Map.of());
		declared.forEach((name, options) -> {
			Object usage = options instanceof Map ? ((Map<?, ?>) options).get("usage") : null;
			commands.put(String.valueOf(name), new PluginCommand(String.valueOf(name), usage == null ? "/<command>" : String.valueOf(usage)));
		});
		JavaPlugin plugin = JavaPlugin.create(this, String.valueOf(description.get("name")), String.valueOf(description.get("main")), loader);
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public void disable() {
		plugins.forEach(JavaPlugin::onDisable);
	}

	/**
	 * Handles one typed line: "player <name> <command> [args...]" runs a command as that player,
	 * "shop <player> <action> <material> <amount> <price> [display name...]" fires a completed
	 * ShopGUI+ transaction, and anything else runs a command as the console.
	 */
	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].equals("player") && words.length > 2) {
				run(new Player(words[1], out), Arrays.copyOfRange(words, 2, words.length));
			} else if (words[0].equals("shop")) {
				if (words.length < 6) {
					throw new IllegalArgumentException("shop <player> <BUY|SELL|SELL_ALL> <MATERIAL> <amount> <price> [display name]");
				}
				ItemStack item = new ItemStack(Material.valueOf(words[3]), Integer.parseInt(words[4]));
				if (words.length > 6) {
					item.getItemMeta().setDisplayName(String.join(" ", Arrays.copyOfRange(words, 6, words.length)));
				}
				pluginManager.callEvent(new ShopPostTransactionEvent(new ShopTransactionResult(ShopManager.ShopAction.valueOf(words[2]),
						new ShopItem(item), new Player(words[1], out), item.getAmount(), Double.parseDouble(words[5]))));
			} else if (!words[0].isEmpty()) {
				run(console, words);
			}
		} catch (IllegalArgumentException e) {
			out.println("Could not read that line: " + e.getMessage());
		}
	}

	private void run(CommandSender sender, String[] words) {
		PluginCommand command = commands.get(words[0]);
		if (command == null) {
			out.println("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public File getPluginsFolder() {
		return pluginsFolder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}
}
