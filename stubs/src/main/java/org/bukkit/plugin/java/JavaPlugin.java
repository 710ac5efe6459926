package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for Bukkit's JavaPlugin: the plugin's main class, which the stand-in server creates and
 * starts. Its commands are those that plugin.yml declares; its config is plugins/NAME/config.yml,
 * with the jar's config.yml as defaults.
 */
public abstract class JavaPlugin {
	private final Map<String, Command> commands = new HashMap<>();
	private Server server;
	private File dataFolder;
	private String name;
	private FileConfiguration config;

	public final void init(Server server, File pluginsFolder, YamlConfiguration description) {
		this.server = server;
		name = description.getString("name");
		dataFolder = new File(pluginsFolder, name);
		for (String command : description.getConfigurationSection("commands").getKeys(false))
			commands.put(command, new Command(command, description.getString("commands." + command + ".usage")));
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(new File(dataFolder, "config.yml"), new InputStreamReader(getClass().getResourceAsStream("/config.yml")));
	}

	public void saveConfig() {
		config.save();
	}
}
