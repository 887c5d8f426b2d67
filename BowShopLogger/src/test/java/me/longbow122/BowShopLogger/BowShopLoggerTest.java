/*
 * Drives the plugin end to end through the console Server stub, with one fresh server per test.
 * enable must run first: it makes a temporary plugins folder, can seed config.yml, and sets server
 * and data for the helpers. type feeds one console line to Server.handle and returns just what
 * that line printed, while read returns the current lines of a file in the data folder.
 */
package me.longbow122.BowShopLogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each test loads the plugin from the test class path the way the console server loads a jar. */
public class BowShopLoggerTest {
	/**
	 * Regex for the timestamp each log line ends with: two-digit, two-digit and four-digit fields
	 * joined by slashes, then three two-digit time fields joined by colons.
	 */
	private static final String DATE = " at \\d{2}/\\d{2}/\\d{4} \\d{2}:\\d{2}:\\d{2}";
	/**
	 * Expected help reply; each message line ends in \n because type rewrites the platform line
	 * separator.
	 */
	private static final String HELP = "--- BowShopLogger Help --\n/bsl help - Shows this help menu.\n"
			+ "/bsl wipefile - Wipes the buy and sell logs completely clean.\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Every console and player message the server prints lands here, since the same buffer backs
	 * each PrintStream.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private File data;

	/** Enables the plugin, with the given config.yml already in its data folder unless null. */
	private void enable(String config) throws Exception {
		// A new folder on each call, so a second enable in one test starts from an empty data
		// folder plus only the given config.
		File plugins = folder.newFolder();
		data = new File(plugins, "BowShopLogger");
		if (config != null) {
			data.mkdir();
			Files.writeString(new File(data, "config.yml").toPath(), config);
		}
		server = new Server(plugins, new PrintStream(out, true));
		server.enable(getClass().getClassLoader());
	}

	/** What the server printed for one typed line. */
	private String type(String line) {
		// Cleared first so the result holds only this line's output.
		out.reset();
		server.handle(line);
		return out.toString().replace(System.lineSeparator(), "\n");
	}

	private List<String> read(String name) throws IOException {
		return Files.readAllLines(new File(data, name).toPath());
	}

	@Test
	public void enableCreatesLogsAndConfigAndUpdatesAnOldConfig() throws Exception {
		enable(null);
		assertEquals(List.of(), read("buys.txt"));
		assertEquals(List.of(), read("sells.txt"));
		assertTrue(read("config.yml").containsAll(List.of("logBuy: true", "logSell: true")));

		// An old config with no logSell key: enabling must add logSell: true and keep the existing
		// logBuy: false.
		enable("logBuy: false\n");
		assertTrue(read("config.yml").containsAll(List.of("logBuy: false", "logSell: true")));
	}

	@Test
	public void salesGoToTheSellLog() throws Exception {
		enable(null);
		type("shop Steve SELL DIAMOND_SWORD 2 150.5");
		// Words after the price form a display name, which the log uses in place of the material
		// name; a price of 32 logs as 32.0.
		type("shop Steve SELL_ALL WHEAT 64 32 Golden Wheat");
		List<String> sells = read("sells.txt");
		assertEquals(2, sells.size());
		assertTrue(sells.get(0), sells.get(0).matches("Steve sold 2 Diamond Sword's for 150.5" + DATE));
		assertTrue(sells.get(1), sells.get(1).matches("Steve sold 64 Golden Wheat's for 32.0" + DATE));
		assertEquals(List.of(), read("buys.txt"));
	}

	@Test
	public void purchasesGoToTheBuyLog() throws Exception {
		enable(null);
		type("shop Alex BUY DIAMOND 3 10");
		List<String> buys = read("buys.txt");
		assertEquals(1, buys.size());
		assertTrue(buys.get(0), buys.get(0).matches("Alex bought 3 Diamond's for 10.0" + DATE));
		assertEquals(List.of(), read("sells.txt"));
	}

	@Test
	public void helpIsShownAndOnlyToAdmins() throws Exception {
		enable(null);
		assertEquals(HELP, type("bsl help"));
		type("shop Steve SELL DIAMOND 1 5");
		// Player stubs hold no permission, so wipefile is refused and the earlier sell line stays
		// in the log.
		assertEquals("Steve: Whoops! Looks like you don't have the needed permissions for that.\n", type("player Steve bsl wipefile"));
		assertEquals(1, read("sells.txt").size());
	}

	@Test
	public void wipefileEmptiesBothLogs() throws Exception {
		enable(null);
		type("shop Steve SELL DIAMOND 1 5");
		type("shop Steve BUY DIAMOND 1 5");
		assertEquals("BowShopLogger > Log files have been wiped!\n", type("bsl wipefile"));
		assertEquals(List.of(), read("sells.txt"));
		assertEquals(List.of(), read("buys.txt"));
	}

	@Test
	public void reloadAppliesAnEditedConfig() throws Exception {
		enable(null);
		// Rewritten after enable, so the plugin can only see logSell: false after bsl reload.
		Files.writeString(new File(data, "config.yml").toPath(), "logBuy: true\nlogSell: false\n");
		assertEquals("BowShopLogger > Reloaded the plugin!\n", type("bsl reload"));
		type("shop Steve SELL DIAMOND 1 5");
		assertEquals(List.of(), read("sells.txt"));
	}

	@Test
	public void otherPluginsLogSalesAndPurchasesWithInfo() throws Exception {
		enable(null);
		Player steve = new Player("Steve", new PrintStream(out));
		// The trailing text is logged after the price, as in 'for 45.0 via auction'.
		assertTrue(BowShopLogger.getInstance().logSale(steve, new ItemStack(Material.DIAMOND, 3), 45.0, "via auction"));
		assertTrue(BowShopLogger.getInstance().logBuy(steve, new ItemStack(Material.BREAD, 1), 2.5, "from trade"));
		List<String> sells = read("sells.txt");
		List<String> buys = read("buys.txt");
		assertTrue(sells.toString(), sells.size() == 1 && sells.get(0).matches("Steve sold 3 Diamond's for 45.0 via auction" + DATE));
		assertTrue(buys.toString(), buys.size() == 1 && buys.get(0).matches("Steve bought 1 Bread's for 2.5 from trade" + DATE));
	}

	@Test
	public void unknownOrMissingSubcommandShowsHelp() throws Exception {
		enable(null);
		assertEquals(HELP, type("bsl foo"));
		assertEquals(HELP, type("bsl"));
	}
}
