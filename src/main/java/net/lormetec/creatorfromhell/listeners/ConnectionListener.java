/*
 * Sends Core.Message privately to each player who joins, but only when both Core.Enabled and
 * Core.Login are true. It uses the same $player and & color handling as the periodic broadcast.
 */
package net.lormetec.creatorfromhell.listeners;

import net.lormetec.creatorfromhell.SimpleMessager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class ConnectionListener implements Listener {

	SimpleMessager plugin;
	
	public ConnectionListener(SimpleMessager instance) {
		this.plugin = instance;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		// Declared final so the anonymous runnable below can capture it.
		final Player player = event.getPlayer();
		
		// Both flags are read from config on each join, not cached at startup.
		if(plugin.getConfig().getBoolean("Core.Enabled")) {
			if(plugin.getConfig().getBoolean("Core.Login")) {
				// The message goes out 3 ticks after the join event. It is scheduled through the
				// static SimpleMessager.instance, which onEnable sets to the same plugin as
				// this.plugin.
				new BukkitRunnable() {
					@Override
					public void run() {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Core.Message").replace("$player", player.getDisplayName())));
					}
				}.runTaskLater(SimpleMessager.instance, 3L);
			}
		}
	}
}
