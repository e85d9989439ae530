/*
 * Plugin entry point: on enable it loads config.yml through the config manager, binds the admin
 * command to AdminCommand, registers the Events listener, and seeds default event toggles.
 */
package me.normebex.adminmode;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	MyConfigManager manager;
	/**
	 * Static so other classes can read the loaded config; it stays null until onEnable runs.
	 */
	static MyConfig config;
	
	String link = "http://plugins.example/admin-mode/";
	String[] configInfo = new String[] {link};
	
	public void onEnable() {
		
		manager = new MyConfigManager(this);
		config = manager.getNewConfig("config.yml", configInfo);
		
		getCommand("admin").setExecutor(new AdminCommand());
		registerEvents(this, new Events());
		
		// Defaults are written only when the whole Events section is absent, so existing values
		// are kept; each is stored as the string true or false.
		if (!config.contains("Events")) {
			config.set("Events.PlayerInteract", "true", "Called when a player interacts with an object or air");
			config.set("Events.BlockBreak", "true", "Called when a block is broken by a player");
			config.set("Events.BlockPlace", "true", "Called when a block is placed by a player");
			config.set("Events.ItemDrop", 	"true", "Thrown when a player drops an item from their inventory");
			config.set("Events.PlayerChat",	"false", "Called when a player chats");
			config.set("Events.ItemPickup", "true", "Thrown when a player picks an item up from the ground");
			config.saveConfig();
		}
		
	}
	
	/**
	 * Loops over the listeners varargs, so calling with no listeners registers nothing.
	 */
	public static void registerEvents(Plugin plugin, Listener... listeners) {
		for (Listener listener : listeners) {
			Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
		}
	}
	
}
