/*
 * When a player in the vanished list right-clicks another player, the clicker gets a chat block
 * with that player's display name, game mode, health and food level. Clicks by anyone else, or on
 * entities that are not players, are ignored and the event is left untouched.
 */
package me.normebex.adminmode;

import org.bukkit.ChatColor;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class PlayerInfo implements Listener{

	@EventHandler
	public void onPlayerClickPlayer(PlayerInteractEntityEvent event){
		Player player = event.getPlayer();

		if(AdminCommand.vanished.contains(player))
			if(event.getRightClicked().getType() == EntityType.PLAYER){
				Player playerClicked = (Player) event.getRightClicked();
				// All the lines go out in one sendMessage call, split by newline characters.
				player.sendMessage(ChatColor.GRAY + "===" +
						ChatColor.BOLD + ChatColor.RED + "Info for " + playerClicked.getDisplayName() +
						ChatColor.GRAY + "===" + "\n" +
						ChatColor.GRAY + "Gamemode: " + ChatColor.BOLD + ChatColor.RED + playerClicked.getGameMode().toString() + "\n" +
						ChatColor.GRAY + "Health: " + ChatColor.BOLD + ChatColor.RED + playerClicked.getHealth() + "\n" +
						ChatColor.GRAY + "Hunger: " + ChatColor.BOLD + ChatColor.RED + playerClicked.getFoodLevel() + "\n" +
						ChatColor.GRAY + "===============");
			}
	}

}
