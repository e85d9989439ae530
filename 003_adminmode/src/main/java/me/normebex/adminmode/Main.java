/*
 * Plugin entry point: on enable it loads config.yml through the config manager, binds the admin
 * command to AdminCommand and registers two listeners. If the loaded config has no Events section,
 * it writes six event toggles with descriptions and saves them. The defaults are therefore written
 * only when that section is absent.
 */
package me.normebex.adminmode;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	MyConfigManager manager;
	/**
	 * This field is static, so it is reachable without a Main instance; it is set only in onEnable
	 * and stays null before that.
	 */
	static MyConfig config;

	String link = "http://dev.bukkit.org/bukkit-plugins/admin-mode/";
	String[] configInfo = {link};

	@Override
	public void onEnable(){
		manager = new MyConfigManager(this);
		config = manager.getNewConfig("config.yml", configInfo);

		// getCommand returns null when "admin" is not declared in the plugin description, and this
		// line would then throw.
		getCommand("admin").setExecutor(new AdminCommand());
		registerEvents(this, new Events());
		registerEvents(this, new PlayerInfo());

		if(!config.contains("Events")){
			// The toggles are stored as the strings "true" and "false", not as booleans.
			config.set("Events.PlayerInteract", "true", "Called when a player interacts with an object or air");
			config.set("Events.BlockBreak", "true", "Called when a block is broken by a player");
			config.set("Events.BlockPlace", "true", "Called when a block is placed by a player");
			config.set("Events.ItemDrop", "true", "Thrown when a player drops an item from their inventory");
			config.set("Events.PlayerChat", "false", "Called when a player chats");
			config.set("Events.ItemPickup", "true", "Thrown when a player picks an item up from the ground");

			config.saveConfig();
		}
	}

	/**
	 * Each listener is registered against the given plugin; a call with no listeners does nothing.
	 */
	public static void registerEvents(Plugin plugin, Listener...listeners) {
		for (Listener listener : listeners) {
			Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
		}
	}

}
