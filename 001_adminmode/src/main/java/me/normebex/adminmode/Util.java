/*
 * Keeps each player's inventory and armor in two static maps keyed by UUID while they are in admin
 * mode, and checks a remote endpoint for a newer plugin version. AdminCommand calls addPlayerInv
 * on entry, then setInvBack followed by clearPlayer on exit. That order matters because
 * clearPlayer discards the stash. The maps live only in memory, so a server restart loses any
 * stash.
 */
package me.normebex.adminmode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Util {
    /**
     * Keys are UUIDs, so a stash stays with the player across relogs within one server run even
     * though the Player object changes.
     */
    static HashMap<UUID, ItemStack[]> inventory = new HashMap<UUID, ItemStack[]>();
    static HashMap<UUID, ItemStack[]> armor = new HashMap<UUID, ItemStack[]>();

    public static void addPlayerInv(Player player) {
        // The first stash wins. Repeated calls without clearPlayer keep the original contents
        // instead of overwriting them.
        if (!inventory.containsKey(player.getUniqueId())) {
            inventory.put(player.getUniqueId(), player.getInventory().getContents());
        }
        if (!armor.containsKey(player.getUniqueId())) {
            armor.put(player.getUniqueId(), player.getInventory().getArmorContents());
        }
    }

    public static void setInvBack(Player player) {
        // If there is no stash, the current inventory is left untouched, so a player who reached
        // creative another way keeps those items on exit.
        if (inventory.containsKey(player.getUniqueId())) {
            player.getInventory().setContents(inventory.get(player.getUniqueId()));
        }
        if (armor.containsKey(player.getUniqueId())) {
            player.getInventory().setArmorContents(armor.get(player.getUniqueId()));
        }
    }

    public static void clearPlayer(Player player) {
        if (inventory.containsKey(player.getUniqueId())) {
            inventory.remove(player.getUniqueId());
        }
        if (armor.containsKey(player.getUniqueId())) {
            armor.remove(player.getUniqueId());
        }
    }

    /**
     * Posts the resource id to the URL that the system property AdminMode.updateUrl names (by
     * default the site's API), reads the first response line as the newest version, and sends the
     * player a clickable notice when it is newer.
     */
    public static void checkForUpdate(Player player, double thisversion, int id) {
        HttpURLConnection con = null;
        try {
            // System.getProperty falls back to the default endpoint when the property is unset.
            con = (HttpURLConnection) new URL(System.getProperty("AdminMode.updateUrl", "http://www.spigotmc.org/api/general.php")).openConnection();
            // Output must be enabled before getOutputStream can be used to write a request body.
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            // The body is form-encoded, so for id 8662 it ends with resource=8662.
            con.getOutputStream()
                    .write(("key=YOUR_API_KEY&resource=" + id).getBytes("UTF-8"));
            // Only the first line is read. An empty body gives null here, which then throws on
            // length() and ends in the failure notice below.
            String version = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();

            // Replies longer than seven characters are ignored with no message, while a reply such
            // as 1.2 passes.
            if (version.length() <= 7) {
                // Versions are compared as doubles, so 1.10 parses to 1.1 and counts as not newer
                // than 1.1. Non-numeric text throws NumberFormatException and goes to the catch.
                if (Double.parseDouble(version) > Main.thisVersion) {
                    BaseComponent[] updateMessage = new ComponentBuilder("An update for ").color(ChatColor.DARK_GRAY).append("AdminMode").color(ChatColor.RED).append(" was found: ").color(ChatColor.DARK_GRAY).append(version + ".").color(ChatColor.DARK_PURPLE).append(" Click this to go to the download page!").color(ChatColor.DARK_GRAY)
                            .event(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.spigotmc.org/resources/adminmode.8662/"))
                            .event(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Click to open the link!").create()))
                            .create();
                    Bukkit.getPlayer(player.getUniqueId()).spigot().sendMessage(updateMessage);
                }
            }
        } catch (Exception ex) {
            // Any failure, whether in the connection, the parsing or a null reply, sends a
            // clickable link to the download page instead.
            TextComponent message = new TextComponent(ChatColor.DARK_GRAY + "Checking " + ChatColor.RED + "AdminMode" + ChatColor.DARK_GRAY + " for an update " + ChatColor.RED + "failed." + ChatColor.DARK_GRAY + " Click this to manually check for an update!");
            message.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://www.spigotmc.org/resources/adminmode.8662/"));
            message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("Click to open the link!").create()));
            Bukkit.getPlayer(player.getUniqueId()).spigot().sendMessage(message);
        } finally {
            // The connection is closed on both the success and the failure path. It is null only
            // when building the URL or opening it failed.
            if (con != null) {
                con.disconnect();
            }
        }
    }
}
