/*
 * Handles the bsl command for senders with the bsl.admin permission. Exactly one argument of help,
 * wipefile or reload, in any case, is dispatched, and every other input falls back to the help
 * text.
 */
package me.longbow122.BowShopLogger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BSLCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
		// Senders without the permission get a refusal message and true, so Bukkit shows no usage
		// line.
		if (sender.hasPermission("bsl.admin")) {
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("help")) {
					sender.sendMessage(Utils.chat("&3--- &3&LBowShopLogger Help &3--"));
					sender.sendMessage(Utils.chat("&3&l/bsl help &3- Shows this help menu."));
					sender.sendMessage(Utils.chat("&3&l/bsl wipefile &3- Wipes the buy and sell logs completely clean."));
					return true;
				} else if (args[0].equalsIgnoreCase("wipefile")) {
					// Returning false on a failed wipe or reload sends no message here and lets
					// Bukkit print the command's usage instead.
					if (BowShopLogger.getInstance().wipeBothFiles()) {
						sender.sendMessage(Utils.chat("&3&LBowShopLogger &3> Log files have been wiped!"));
						return true;
					} else {
						return false;
					}
				} else if (args[0].equalsIgnoreCase("reload")) {
					if (BowShopLogger.getInstance().reload()) {
						sender.sendMessage(Utils.chat("&3&LBowShopLogger &3> Reloaded the plugin!"));
						return true;
					} else {
						return false;
					}
				}
			}
			// Reached for zero or several arguments and for an unrecognised single argument.
			sender.sendMessage(Utils.chat("&3--- &3&LBowShopLogger Help &3--"));
			sender.sendMessage(Utils.chat("&3&l/bsl help &3- Shows this help menu."));
			sender.sendMessage(Utils.chat("&3&l/bsl wipefile &3- Wipes the buy and sell logs completely clean."));
			return true;
		} else {
			sender.sendMessage(Utils.chat("&c&LWhoops! &cLooks like you don't have the needed permissions for that."));
			return true;
		}
	}

}
