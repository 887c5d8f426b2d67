// Stand-in for Bukkit's CommandSender (the Minecraft server API, which no registry here serves).
package org.bukkit.command;

public interface CommandSender {
	boolean hasPermission(String name);

	void sendMessage(String message);
}
