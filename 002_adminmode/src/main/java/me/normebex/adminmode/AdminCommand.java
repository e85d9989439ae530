/*
 * Switches the sending player between an admin state and a normal state, based on their game mode.
 * Non-creative players become creative, get night vision and invisibility, join the vanished list
 * and are hidden from online players. Creative players get the reverse.
 */
package me.normebex.adminmode;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class AdminCommand implements CommandExecutor {

	/**
	 * Static, so one list of players in admin mode is shared across instances and classes.
	 */
	public static ArrayList<Player> vanished = new ArrayList<Player>(); 
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
		if (!(sender instanceof Player)) {
			// Returning false makes Bukkit show the command's usage text.
			return false;
		}
		Player player = (Player) sender;
		Server server = player.getServer();
		if (player.hasPermission("AdminMode.AdminCommand")) { //has permission
			if (player.getGameMode() != GameMode.CREATIVE) { //not admin
				player.sendMessage(ChatColor.GRAY + "You are now in " + ChatColor.RED + "ADMIN " + ChatColor.GRAY + "mode");
				player.setGameMode(GameMode.CREATIVE);
				// Duration is in ticks, so this lasts practically indefinitely; amplifier 1 is
				// level II.
				player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1000000000, 1));
				player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 1000000000, 1));
				vanished.add(player);
				// This hides the player from each online player's client, on top of the potion
				// effect.
				for (Player players : server.getOnlinePlayers()) {
					players.hidePlayer(player);
				}
				return true;
			} else if (player.getGameMode() == GameMode.CREATIVE) { //not player
				player.sendMessage(ChatColor.GRAY + "You are now in " + ChatColor.RED + "PLAYER " + ChatColor.GRAY + "mode");
				player.setGameMode(GameMode.SURVIVAL);
				player.removePotionEffect(PotionEffectType.NIGHT_VISION);
				player.removePotionEffect(PotionEffectType.INVISIBILITY);
				vanished.remove(player);
				for (Player players : server.getOnlinePlayers()) {
					players.showPlayer(player);
				}
				return true;
			}
		}
		return false;
	}
}
