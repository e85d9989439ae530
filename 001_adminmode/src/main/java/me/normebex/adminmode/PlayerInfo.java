/*
 * Handles two events. When a player holding the admin permission joins, it runs the update check.
 * A player in AdminCommand.vanished who right-clicks another player without sneaking gets a chat
 * report of that player's display name, game mode, health and food level. Inspection depends on
 * membership in the vanished list, not on the permission, so only players who toggled on with
 * /admin can use it.
 */
package me.normebex.adminmode;

import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Lets admins inspect another player by right-clicking them.
 * Also checks for an update when an admin joins.
 */
public class PlayerInfo implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // This is the same permission node that gates the admin command.
        if (player.hasPermission("AdminMode.AdminCommand")) {
            // 8662 is the resource id of the download page that checkForUpdate links to.
            Util.checkForUpdate(player, Main.thisVersion, 8662);
        }
    }

    @EventHandler
    public void onPlayerClickPlayer(PlayerInteractEntityEvent event) {
        Player player = event.getPlayer();
        if (AdminCommand.vanished.contains(player)) {
            if (event.getRightClicked().getType() == EntityType.PLAYER) {
                // A sneaking right-click gives no report. The event is never cancelled in either
                // case.
                if (!event.getPlayer().isSneaking()) {
                    // The cast relies on the entity type check two lines up.
                    Player playerClicked = (Player) event.getRightClicked();
                    // Health is a double, printed as for example 20.0, and food level is an int
                    // from 0 to 20. Each line after a newline starts again in gray.
                    player.sendMessage(ChatColor.GRAY + "===" + ChatColor.BOLD + ChatColor.RED + "Info for " + playerClicked.getDisplayName() + ChatColor.GRAY + "===" + "\n" +
                                       ChatColor.GRAY + "Gamemode: " + ChatColor.BOLD + ChatColor.RED + playerClicked.getGameMode().toString() + "\n" +
                                       ChatColor.GRAY + "Health: " + ChatColor.BOLD + ChatColor.RED + playerClicked.getHealth() + "\n" +
                                       ChatColor.GRAY + "Hunger: " + ChatColor.BOLD + ChatColor.RED + playerClicked.getFoodLevel() + "\n" +
                                       ChatColor.GRAY + "===============");
                }
            }
        }
    }
}
