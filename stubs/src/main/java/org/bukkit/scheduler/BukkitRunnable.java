package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's BukkitRunnable.
 */
public abstract class BukkitRunnable implements Runnable {

	public void runTaskLater(JavaPlugin plugin, long delay) {
		// Unlike Bukkit, no already-scheduled check.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, this, delay, -1);
	}
}
