/*
 * Handles the /sm command for players only, dispatching the reload, toggle, update and view
 * subcommands and falling back to a help list. Toggle flips Core.Enabled and starts or cancels a
 * repeating sync task that runs plugin.msg, keeping the task id in plugin.msgID, where null or -1
 * means no task is scheduled. Each config change is saved and then reloaded.
 */
package net.lormetec.creatorfromhell.commands;

import net.lormetec.creatorfromhell.Messager;
import net.lormetec.creatorfromhell.SimpleMessager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Executor implements CommandExecutor {
	private SimpleMessager plugin;

	public Executor(SimpleMessager plugin) {
		this.plugin = plugin;
	}

	/**
	 * Senders that are not players get no reply at all.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (sender instanceof Player) {

			Player player = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("sm")) {

				if (args.length > 0) {

					String subcommand = args[0];
					if (subcommand.equalsIgnoreCase("reload")) {
						if (player.hasPermission("sm.reload")) {
							plugin.reloadConfig();
							player.sendMessage(ChatColor.WHITE + "Reloaded configuration file!");
						} else
							player.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to do that.");
					} else if (subcommand.equalsIgnoreCase("toggle")) {
						if (player.hasPermission("sm.toggle")) {
							// The new state is the inverse of the stored flag, so each toggle call
							// alternates it.
							Boolean enabled = !plugin.getConfig().getBoolean("Core.Enabled");
							String status = enabled ? "enabled" : "disabled";
							if (enabled) {
								if (plugin.msg == null)
									plugin.msg = new Messager(plugin);
								// The interval is read in seconds and multiplied by 20 server
								// ticks per second, so Core.Interval 60 gives a 1200-tick period,
								// with the first run after zero delay.
								if (plugin.msgID == null || plugin.msgID == -1)
									plugin.msgID = Bukkit
											.getScheduler()
											.scheduleSyncRepeatingTask(plugin, plugin.msg, 0L,
													plugin.getConfig().getLong("Core.Interval") * 20L);
								else
									player.sendMessage(ChatColor.WHITE + "I'm sorry, but Simple Messager is already enabled.");
							} else {
								if (plugin.msgID != null && plugin.msgID != -1) {
									Bukkit.getScheduler().cancelTask(plugin.msgID);
									// Resetting to -1 lets a later enable schedule a fresh task.
									plugin.msgID = -1;
								} else
									player.sendMessage(ChatColor.WHITE + "No task could be found.");
							}
							// The flag and status reply are written even when the task was already
							// running or absent.
							plugin.getConfig().set("Core.Enabled", enabled);
							plugin.saveConfig();
							plugin.reloadConfig();
							player.sendMessage(ChatColor.WHITE + "Simple Messager has been " + status + ".");
						} else
							player.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to do that.");
					} else if (subcommand.equalsIgnoreCase("update")) {
						if (player.hasPermission("sm.update")) {
							if (args.length > 1) {
								// Words after the subcommand are joined with single spaces, so
								// update &aHello world stores "&aHello world" with its & codes
								// untranslated.
								String message = "";
								for (int i = 1; i < args.length; i++) {
									if (i > 1)
										message += " ";
									message += args[i];
								}
								plugin.getConfig().set("Core.Message", message);
								plugin.saveConfig();
								plugin.reloadConfig();
								player.sendMessage(ChatColor.GOLD + "Message updated. New message:");
								player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
							} else
								sendHelp(player);
						} else
							player.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to do that.");
					} else if (subcommand.equalsIgnoreCase("view")) {
						if (player.hasPermission("sm.view")) {
							player.sendMessage(ChatColor.GOLD + "Current message:");
							// Colour codes are translated only for display; the stored text keeps
							// its & codes.
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Core.Message")));
						} else
							player.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to do that.");
					} else
						sendHelp(player);
				} else
					sendHelp(player);
			}

		}
		// Returning true in every case stops Bukkit from printing the command's usage text.
		return true;
	}

	/**
	 * Sent for no arguments, an unknown subcommand, or update without any message text.
	 */
	public void sendHelp(Player player) {

		player.sendMessage(ChatColor.GOLD + "~~~ Simple Messager Help ~~~");
		player.sendMessage(ChatColor.GOLD + "/sm reload - reload the Simple Messager Configuration");
		player.sendMessage(ChatColor.GOLD + "/sm toggle - enable/disable Simple Messager");
		player.sendMessage(ChatColor.GOLD + "/sm update <message> - set the message to something new");
		player.sendMessage(ChatColor.GOLD + "/sm view - view the current message");

	}

}
