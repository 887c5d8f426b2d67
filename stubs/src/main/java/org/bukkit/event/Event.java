// Stand-in for Bukkit's Event (the Minecraft server API, which no registry here serves).
package org.bukkit.event;

public abstract class Event {
}
