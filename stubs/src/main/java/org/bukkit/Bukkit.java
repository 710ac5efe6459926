package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's static access to the running server (see Server).
 */
public class Bukkit {

	static Server server;

	public static Server getScheduler() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}
}
