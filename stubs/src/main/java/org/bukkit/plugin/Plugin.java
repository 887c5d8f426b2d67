// Stand-in for Bukkit's Plugin (the Minecraft server API, which no registry here serves).
package org.bukkit.plugin;

import java.io.InputStream;

public interface Plugin {
	/** The named file from the plugin's own jar, or null when it holds none. */
	InputStream getResource(String filename);
}
