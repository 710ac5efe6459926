package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

/**
 * Stand-in for Bukkit's FileConfiguration: a YAML file with defaults, handed on to the served
 * YamlConfiguration.
 */
public class FileConfiguration {
	private final File file;
	private final YamlConfiguration yaml;

	public FileConfiguration(File file, Reader defaults) {
		this.file = file;
		yaml = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
		yaml.setDefaults(YamlConfiguration.loadConfiguration(defaults));
	}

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

	public void save() {
		file.getParentFile().mkdirs();
		try {
			yaml.save(file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
