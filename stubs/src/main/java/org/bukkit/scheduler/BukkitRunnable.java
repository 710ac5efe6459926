package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's BukkitRunnable: a task for the stand-in server's scheduler.
 */
public abstract class BukkitRunnable implements Runnable {

	public void runTaskLater(JavaPlugin plugin, long delay) {
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, this, delay);
	}
}
