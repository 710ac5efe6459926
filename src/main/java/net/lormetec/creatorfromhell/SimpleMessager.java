/*
 * Entry point for the plugin. On enable it builds one Messager and, when Core.Enabled is true,
 * runs it repeatedly on the main thread. It also hooks up the join listener and the sm command
 * handler, giving each this plugin.
 */
package net.lormetec.creatorfromhell;

import net.lormetec.creatorfromhell.commands.Executor;
import net.lormetec.creatorfromhell.listeners.ConnectionListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleMessager extends JavaPlugin {
	
	public static SimpleMessager instance;
	public Messager msg;
	/**
	 * Stays null when Core.Enabled was false at enable time, because the task is then never
	 * scheduled.
	 */
	public Integer msgID;

	@Override
	public void onEnable() {
		getLogger().info("Simple Message is now enabled!");
		instance = this;
		getConfig().options().copyDefaults(true);
		// Built even when broadcasting is off. A delay of 0 makes the first broadcast go out as
		// soon as the plugin is enabled.
		msg = new Messager(this);
		
		// Core.Interval is in seconds; the scheduler counts 20 ticks per second
		if(getConfig().getBoolean("Core.Enabled"))
			msgID = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, msg, 0L, getConfig().getLong("Core.Interval") * 20);
		
		getServer().getPluginManager().registerEvents(new ConnectionListener(this), this);
		getCommand("sm").setExecutor(new Executor(this));
	}
	
	@Override
	public void onDisable() {
		getLogger().info("Simple Message is now disabed!");
	}
}
