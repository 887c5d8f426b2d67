// Stand-in for Bukkit's Listener (the Minecraft server API, which no registry here serves).
package org.bukkit.event;

public interface Listener {
}
