package me.longbow122.BowShopLogger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BSLCommand implements CommandExecutor {
	@Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
		// Everything below requires bsl.admin; anyone without it gets only the no-permission
		// message.
		if(sender.hasPermission("bsl.admin")) {
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("help")) {
					sender.sendMessage(Utils.chat("&3--- &3&LBowShopLogger Help &3--"));
					sender.sendMessage(Utils.chat("&3&l/bsl help &3- Shows this help menu."));
					sender.sendMessage(Utils.chat("&3&l/bsl wipefile &3- Wipes the buy and sell logs completely clean."));
					return true;
				} else if(args[0].equalsIgnoreCase("wipefile")) {
					if(Main.getInstance().wipeBothFiles()) {
						sender.sendMessage(Utils.chat("&3&LBowShopLogger &3> Log files have been wiped!"));
						return true;
					} else {
						// Returning false makes Bukkit show the command's usage text instead of a
						// success message.
						return false;
					}
				} else if(args[0].equalsIgnoreCase("reload")) {
					Main.getInstance().reload();
					sender.sendMessage(Utils.chat("&3&LBowShopLogger &3> Reloaded the plugin!"));
					return true;
				}
			}
			// Reached for any argument count other than one, or for an unrecognised subcommand.
			sender.sendMessage(Utils.chat("&3--- &3&LBowShopLogger Help &3--"));
			sender.sendMessage(Utils.chat("&3&l/bsl help &3- Shows this help menu."));
			sender.sendMessage(Utils.chat("&3&l/bsl wipefile &3- Wipes the buy and sell logs completely clean."));
			return true;
		} else {
			sender.sendMessage(Utils.chat("&c&LWhoops! &cLooks like you don't have the needed permissions for that."));
			// Returning true stops Bukkit from also printing the usage text.
			return true;
		}
    }
}
