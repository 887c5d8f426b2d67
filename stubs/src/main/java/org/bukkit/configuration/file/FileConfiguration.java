// Stand-in for Bukkit's FileConfiguration (the Minecraft server API, which no registry here
// serves): the values read from a file, each nested map a section of its own.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration implements ConfigurationSection {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public FileConfiguration(Map<?, ?> map) {
		if (map != null) {
			map.forEach((key, value) -> values.put(String.valueOf(key),
					value instanceof Map ? new FileConfiguration((Map<?, ?>) value) : value));
		}
	}

	@Override
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		values.forEach((key, value) -> {
			keys.add(key);
			if (deep && value instanceof ConfigurationSection) {
				for (String subKey : ((ConfigurationSection) value).getKeys(true)) {
					keys.add(key + "." + subKey);
				}
			}
		});
		return keys;
	}

	@Override
	public Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			return values.get(path);
		}
		Object section = values.get(path.substring(0, dot));
		return section instanceof ConfigurationSection ? ((ConfigurationSection) section).get(path.substring(dot + 1)) : null;
	}

	@Override
	public boolean contains(String path) {
		return get(path) != null;
	}

	@Override
	public boolean isConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection;
	}

	@Override
	public ConfigurationSection getConfigurationSection(String path) {
		return isConfigurationSection(path) ? (ConfigurationSection) get(path) : null;
	}

	/** False when the path holds no boolean. */
	@Override
	public boolean getBoolean(String path) {
		// Bukkit's getBoolean falls back to a boolean in the configuration's defaults before
		// giving false; this stub keeps no defaults, so any path without a stored boolean gives
		// false.
		return Boolean.TRUE.equals(get(path));
	}
}
