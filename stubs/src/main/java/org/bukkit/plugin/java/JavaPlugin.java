// Stand-in of the Bukkit API's JavaPlugin: the hooks the server calls, and the plug-in's config in
// plugins/<name from plugin.yml>/config.yml over the jar's config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/**
	 * Read once and cached; this stub has no reloadConfig or saveConfig, which Bukkit's JavaPlugin
	 * provides.
	 */
	public FileConfiguration getConfig() {
		try {
			if (config == null) {
				File file = configFile();
				config = new FileConfiguration(file.exists() ? new Yaml().load(new FileInputStream(file)) : new HashMap<>(), new Yaml().load(getClass().getResourceAsStream("/config.yml")));
			}
			return config;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		File file = configFile();
		if (!file.exists())
			try {
				file.getParentFile().mkdirs();
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
	}

	private File configFile() {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		return new File("plugins/" + description.get("name"), "config.yml");
	}
}
