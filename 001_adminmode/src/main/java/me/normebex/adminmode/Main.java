/*
 * Acts as the plugin's entry point. On enable it loads config.yml through MyConfigManager,
 * registers the admin command executor and two listeners, and starts the metrics reporter. It then
 * writes defaults for six Events.* keys that are missing, saves once, and creates two inventory
 * maps. The config sits in a static field so the rest of the package can reach it without a Main
 * instance.
 */
package me.normebex.adminmode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.mcstats.Metrics;

public class Main extends JavaPlugin {

    /**
     * Util.checkForUpdate compares the remote reply against this value; a reply of 1.2 parses
     * above 1.1 and triggers the notice.
     */
    public final static double thisVersion = 1.1;
    public static Map<String, ItemStack[]> Inventories;
    public static Map<String, ItemStack[]> PlayerArmor;

    /**
     * This static field is reassigned on every enable.
     */
    static MyConfig config;
    MyConfigManager manager;
    String[] configInfo = {"AdminMode, by examplemaker"};
    Main plugin;

    public void onEnable() {
        manager = new MyConfigManager(this);
        config = manager.getNewConfig("config.yml", configInfo);

        getCommand("admin").setExecutor(new AdminCommand());
        getServer().getPluginManager().registerEvents(new Events(), this);
        getServer().getPluginManager().registerEvents(new PlayerInfo(), this);

        // If metrics fail with an IOException, the failure is only logged at INFO and enabling
        // continues.
        try {
            Metrics metrics = new Metrics(this);
            metrics.start();
        } catch (IOException e) {
            getLogger().log(Level.INFO, "Could not connect AdminMode to metrics");
        }

        // Each default is written only when its key is absent, so edited values survive restarts.
        // Values are stored as the strings true or false, and the third argument is the comment
        // text. PlayerChat is the only key that defaults to false.
        if (!config.contains("Events.PlayerInteract")) {
            config.set("Events.PlayerInteract", "true", "Called when a player interacts with an object or air");
        }

        if (!config.contains("Events.BlockBreak")) {
            config.set("Events.BlockBreak", "true", "Called when a block is broken by a player");
        }

        if (!config.contains("Events.BlockPlace")) {
            config.set("Events.BlockPlace", "true", "Called when a block is placed by a player");
        }

        if (!config.contains("Events.ItemDrop")) {
            config.set("Events.ItemDrop", "true", "Thrown when a player drops an item from their inventory");
        }

        if (!config.contains("Events.PlayerChat")) {
            config.set("Events.PlayerChat", "false", "Called when a player chats");
        }

        if (!config.contains("Events.ItemPickup")) {
            config.set("Events.ItemPickup", "true", "Thrown when a player picks an item up from the ground");
        }

        // A single save after all the checks persists every default that was added.
        config.saveConfig();
        // The maps are created last and replace any from an earlier enable. Both are keyed by
        // String.
        Inventories = new HashMap<String, ItemStack[]>();
        PlayerArmor = new HashMap<String, ItemStack[]>();
    }

    public void Plugin(Main plugin) {
        this.plugin = plugin;
    }
}
