// Stand-in for Bukkit's YamlConstructor (the Minecraft server API, which no registry here serves).
package org.bukkit.configuration.file;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public class YamlConstructor extends SafeConstructor {
	public YamlConstructor() {
		super(new LoaderOptions());
	}
}
