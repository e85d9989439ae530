// Stand-in for Bukkit's JavaPlugin: reads its name and commands from the plugin.yml beside its
// main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	private final String name;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/**
	 * Bukkit's constructor throws unless its plug-in class loader loaded the class; this one reads
	 * plugin.yml from any loader.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin() {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		name = (String) description.get("name");
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		if (declared != null) {
			for (Map.Entry<String, Map<String, String>> command : declared.entrySet()) {
				commands.put(command.getKey(), new PluginCommand(command.getValue().get("usage")));
			}
		}
	}

	public void onEnable() {
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public File getDataFolder() {
		return new File("plugins", name);
	}
}
