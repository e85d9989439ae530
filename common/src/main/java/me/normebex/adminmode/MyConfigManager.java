package me.normebex.adminmode;

import java.io.File;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Hands out the plug-in's configuration files, kept in its data folder.
 */
public class MyConfigManager {

	private final JavaPlugin plugin;

	public MyConfigManager(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	/** The file in the data folder, read in when it exists; the header is written at its top. */
	public MyConfig getNewConfig(String fileName, String[] header) {
		return new MyConfig(new File(plugin.getDataFolder(), fileName), header);
	}
}
