/*
 * Sends Core.Message from the plugin config to every online player, with $player replaced by that
 * player's display name and & color codes turned into chat colors.
 */
package net.lormetec.creatorfromhell;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Messager extends BukkitRunnable {
	
	private SimpleMessager plugin;

	public Messager(SimpleMessager plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public void run() {
		for(Player p : Bukkit.getOnlinePlayers()) {
			// The message is read from config on every run rather than stored when the task is
			// built, and each player gets their own substituted copy.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Core.Message").replace("$player", p.getDisplayName())));
		}
	}
}
