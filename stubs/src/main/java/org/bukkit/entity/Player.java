package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for Bukkit's Player, printing its messages as "[Name] text".
 */
public class Player implements CommandSender {
	private final String name;
	private final List<String> permissions;

	public Player(String name, List<String> permissions) {
		this.name = name;
		this.permissions = permissions;
	}

	public String getDisplayName() {
		return name;
	}

	/**
	 * Only names listed at join; Bukkit also grants by op and defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
