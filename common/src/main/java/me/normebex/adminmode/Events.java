/*
 * Each handler cancels its event when the player is in AdminCommand.vanished and the config holds
 * "true" at "Events." plus the handler's key, such as Events.BlockBreak. The value passes through
 * getString, so a quoted 'true' and a plain YAML true both match, while false, any other text or a
 * missing key (null) leave the action allowed. The lookup runs against Main.config on every event,
 * not once at start.
 */
package me.normebex.adminmode;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

/**
 * Cancels the actions of players in admin mode whose Events.* key in config.yml is "true".
 */
public class Events implements Listener {

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		if (isBlocked(event.getPlayer(), "PlayerInteract")) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {
		if (isBlocked(event.getPlayer(), "BlockBreak")) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		if (isBlocked(event.getPlayer(), "BlockPlace")) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onItemDrop(PlayerDropItemEvent event) {
		if (isBlocked(event.getPlayer(), "ItemDrop")) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		if (isBlocked(event.getPlayer(), "PlayerChat")) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void onItemPickup(PlayerPickupItemEvent event) {
		if (isBlocked(event.getPlayer(), "ItemPickup")) {
			event.setCancelled(true);
		}
	}

	private static boolean isBlocked(Player player, String event) {
		// Membership is tested first, so the config is read only for vanished players; the
		// constant comes first in equals so a null value gives false.
		return AdminCommand.vanished.contains(player) && "true".equals(Main.config.getString("Events." + event));
	}
}
