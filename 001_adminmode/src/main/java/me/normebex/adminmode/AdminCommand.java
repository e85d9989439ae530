/*
 * Toggles a player between admin mode and normal play with one command. On entry it stashes the
 * inventory and armor through Util, empties them, switches to creative with night vision and
 * invisibility, and hides the player from everyone outside admin mode. On exit it restores the
 * stash, discards it, returns the player to survival and shows them to everyone. Creative mode is
 * the only state the toggle tests, so a player already in creative for any reason takes the exit
 * path. The static vanished list is also read by PlayerInfo to decide who may inspect players.
 */
package me.normebex.adminmode;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class AdminCommand implements CommandExecutor {
    /**
     * Holds the Player objects currently in admin mode. It is public and static so listeners can
     * test membership without an instance.
     */
    public static ArrayList<Player> vanished = new ArrayList<Player>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
        // Only players can toggle; any other sender gets false, which Bukkit answers with the
        // command's usage text.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            Server server = player.getServer();

            // Without the permission the branch at 80 returns true, so nothing happens and no
            // usage text is shown.
            if (player.hasPermission("AdminMode.AdminCommand")) {

                // Survival, adventure and spectator all count as player mode and lead into admin
                // mode.
                if (player.getGameMode() != GameMode.CREATIVE) {

                    if (player.getInventory().getContents() != null) {
                        // The stash must be taken before the clear below, or it would hold an
                        // empty inventory.
                        Util.addPlayerInv(player);
                        player.getInventory().clear();
                        player.getInventory().setHelmet(new ItemStack(Material.AIR));
                        player.getInventory().setLeggings(new ItemStack(Material.AIR));
                        player.getInventory().setChestplate(new ItemStack(Material.AIR));
                        player.getInventory().setBoots(new ItemStack(Material.AIR));
                    }

                    player.sendMessage(ChatColor.GRAY + "You are now in " + ChatColor.RED + "ADMIN " + ChatColor.GRAY + "mode");
                    player.setGameMode(GameMode.CREATIVE);
                    // The duration is in ticks, so 1,000,000,000 ticks at 20 per second is about
                    // 50,000,000 seconds, roughly 1.6 years. Amplifier 1 is level II.
                    player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 1000000000, 1));
                    player.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 1000000000, 1));

                    // Adding the player first means the hide loop skips them through the contains
                    // check, and the show loop below includes them.
                    vanished.add(player);

                    // Hide the admin from everyone who is not in admin mode
                    for (Player players : server.getOnlinePlayers()) {
                        if (!vanished.contains(players)) {
                            players.hidePlayer(player);
                        }
                    }

                    // Every admin already in the list is shown the newcomer, so admins keep seeing
                    // one another.
                    for (Player players : vanished) {
                        players.showPlayer(player);
                    }

                    return true;
                } else if (player.getGameMode() == GameMode.CREATIVE) {
                    // Restore happens before the switch to survival; the stash is then dropped, so
                    // the next admin session stashes the current inventory.
                    Util.setInvBack(player);
                    Util.clearPlayer(player);
                    player.sendMessage(ChatColor.GRAY + "You are now in " + ChatColor.RED + "PLAYER " + ChatColor.GRAY + "mode");
                    // Exit always lands in survival, whatever mode the player had before entering.
                    player.setGameMode(GameMode.SURVIVAL);
                    player.removePotionEffect(PotionEffectType.NIGHT_VISION);
                    player.removePotionEffect(PotionEffectType.INVISIBILITY);

                    vanished.remove(player);

                    // Every online player is shown the returning player, including those who were
                    // hidden from them.
                    for (Player players : server.getOnlinePlayers()) {
                        players.showPlayer(player);
                    }

                    return true;
                }

                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

}
