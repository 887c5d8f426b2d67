// Stand-in for Bukkit's YamlRepresenter (the Minecraft server API, which no registry here serves).
package org.bukkit.configuration.file;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.representer.Representer;

public class YamlRepresenter extends Representer {
	public YamlRepresenter() {
		super(new DumperOptions());
	}
}
