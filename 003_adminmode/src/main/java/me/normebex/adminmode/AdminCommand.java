/*
 * Toggles a player between an admin state and a normal state each time the command runs, and uses
 * the game mode alone to tell which state they are in. Entering admin sets creative mode, adds
 * night vision and invisibility, records the player in the shared vanished list and hides them
 * from every online player. Leaving reverses each of these steps and sets survival mode.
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

public class AdminCommand implements CommandExecutor{

	/**
	 * The player click listener reads this shared list to decide who gets info; players are added
	 * on entering admin and removed on leaving.
	 */
	public static ArrayList<Player> vanished = new ArrayList<Player>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
		// Console and other non-player senders get no action and a true result, so no usage text
		// is shown.
		if(!(sender instanceof Player))
			return true;
		Player player = (Player) sender;
		Server server = player.getServer();

		// Without this permission the command does nothing and returns true silently.
		if(player.hasPermission("AdminMode.AdminCommand")){
			// Survival, adventure and spectator all count as not admin, so a player already in
			// creative for another reason is switched out of it, not into it.
			if(player.getGameMode() != GameMode.CREATIVE){
				player.sendMessage(ChatColor.GRAY + "You are now in " + ChatColor.RED + "ADMIN " + ChatColor.GRAY + "mode");
				player.setGameMode(GameMode.CREATIVE);
				// The potion duration is given in ticks, so these effects run far longer than a
				// normal session.
				player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1000000000, 1));
				player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 1000000000, 1));
				vanished.add(player);
				for(Player players : server.getOnlinePlayers())
					players.hidePlayer(player);
				return true;
			}else if(player.getGameMode() == GameMode.CREATIVE){
				player.sendMessage(ChatColor.GRAY + "You are now in " + ChatColor.RED + "PLAYER " + ChatColor.GRAY + "mode");
				player.setGameMode(GameMode.SURVIVAL);
				player.removePotionEffect(PotionEffectType.NIGHT_VISION);
				player.removePotionEffect(PotionEffectType.INVISIBILITY);
				// The list is matched with equals; if the player is absent, the list stays
				// unchanged.
				vanished.remove(player);
				for(Player players : server.getOnlinePlayers())
					players.showPlayer(player);
				return true;
			}
			return false;
		}else
			return true;
	}

}
