// Stand-in for the Bukkit server API, not a server.
package org.bukkit.plugin.java;

import java.io.File;

public abstract class JavaPlugin {
	public File getDataFolder() {
		// Named after the class, not after plugin.yml's name as in Bukkit.
		return new File("plugins", getClass().getSimpleName());
	}

	public void onEnable() {
	}
}
