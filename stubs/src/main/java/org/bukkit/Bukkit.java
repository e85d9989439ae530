// Stand-in for Bukkit's Bukkit: the static door to the one running server.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Player getPlayer(UUID id) {
		for (Player player : server.getOnlinePlayers()) {
			if (player.getUniqueId().equals(id)) {
				return player;
			}
		}
		return null;
	}
}
