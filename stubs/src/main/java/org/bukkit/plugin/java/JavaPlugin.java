// Stand-in for the Bukkit server API: a plug-in's main class, with its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	/** Of the plug-in created next. */
	public static File dataFolder;
	private final File configFile = new File(dataFolder, "config.yml");
	private FileConfiguration config;

	public void onEnable() {
	}

	public FileConfiguration getConfig() {
		if(config == null) {
			config = new FileConfiguration(configFile);
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save();
	}

	public Command getCommand(String name) {
		return Bukkit.commands.get(name);
	}
}
