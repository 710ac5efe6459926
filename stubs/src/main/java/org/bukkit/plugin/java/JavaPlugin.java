package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;

/**
 * Stand-in for Bukkit's JavaPlugin.
 */
public abstract class JavaPlugin {
	private final Map<String, Command> commands = new HashMap<>();
	private Bukkit server;
	private File dataFolder;
	private FileConfiguration config;

	/**
	 * Stands for Bukkit's FileConfiguration: the data folder's config.yml, handed on to the served
	 * YamlConfiguration.
	 */
	public class FileConfiguration {
		private final File file = new File(dataFolder, "config.yml");
		private final YamlConfiguration yaml = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();

		public FileConfiguration options() {
			return this;
		}

		public void copyDefaults(boolean value) {
			yaml.getOptions().setCopyDefaults(value);
		}

		public String getString(String path) {
			return yaml.getString(path);
		}

		public boolean getBoolean(String path) {
			return yaml.getBoolean(path);
		}

		public long getLong(String path) {
			return yaml.getLong(path);
		}

		public void set(String path, Object value) {
			yaml.set(path, value);
		}
	}

	public final void init(Bukkit server, File pluginsFolder, YamlConfiguration description) {
		this.server = server;
		dataFolder = new File(pluginsFolder, description.getString("name"));
		for (String command : description.getConfigurationSection("commands").getKeys(false))
			commands.put(command, new Command(command, description.getString("commands." + command + ".usage")));
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public Logger getLogger() {
		return Logger.getLogger(dataFolder.getName());
	}

	public Bukkit getServer() {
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

	/**
	 * The jar's config.yml gives the defaults.
	 */
	public void reloadConfig() {
		config = new FileConfiguration();
		// Throws when the jar has no config.yml, where Bukkit skips setting defaults.
		config.yaml.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml"))));
	}

	public void saveConfig() {
		dataFolder.mkdirs();
		try {
			// Bukkit logs a failed save and calls getConfig first; this stub rethrows, and fails
			// if the config was never loaded.
			config.yaml.save(config.file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
