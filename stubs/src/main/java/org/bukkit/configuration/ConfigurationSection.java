// Stand-in for Bukkit's ConfigurationSection (the Minecraft server API, which no registry here
// serves). Paths join the keys of nested sections with dots.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);

	Object get(String path);

	boolean contains(String path);

	boolean isConfigurationSection(String path);

	ConfigurationSection getConfigurationSection(String path);

	boolean getBoolean(String path);
}
