// Stand-in for Bukkit's YamlConfiguration (the Minecraft server API, which no registry here
// serves), read through snakeyaml.
package org.bukkit.configuration.file;

import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public YamlConfiguration() {
		super(null);
	}

	private YamlConfiguration(Map<?, ?> map) {
		super(map);
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		// Bad YAML throws here; Bukkit logs instead.
		Object loaded = new Yaml(new YamlConstructor(), new YamlRepresenter(), new DumperOptions()).load(reader);
		return new YamlConfiguration(loaded instanceof Map ? (Map<?, ?>) loaded : null);
	}
}
