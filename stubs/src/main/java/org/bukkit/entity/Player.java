// Stand-in for Bukkit's Player (the Minecraft server API, which no registry here serves): a
// player who is not an operator, so holds no permission.
package org.bukkit.entity;

import java.io.PrintStream;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final PrintStream out;

	public Player(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Always false, unlike Bukkit's permission check.
		return false;
	}

	@Override
	public void sendMessage(String message) {
		out.println(name + ": " + ChatColor.stripColor(message));
	}
}
