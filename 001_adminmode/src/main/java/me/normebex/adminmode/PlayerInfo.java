package me.normebex.adminmode;

import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

/**
 * Lets admins inspect another player by right-clicking them.
 */
public class PlayerInfo implements Listener {

    @EventHandler
    public void onPlayerClickPlayer(PlayerInteractEntityEvent event) {
        Player player = event.getPlayer();
        if (AdminCommand.vanished.contains(player)) {
            // This type check guards the cast to Player below.
            if (event.getRightClicked().getType() == EntityType.PLAYER) {
                // Sneaking suppresses the report, so a crouching admin can interact with players
                // without seeing it.
                if (!event.getPlayer().isSneaking()) {
                    Player playerClicked = (Player) event.getRightClicked();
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
