// Stand-in of the Bukkit API's FileConfiguration: a YAML file's values over the plug-in jar's defaults.
package org.bukkit.configuration.file;

import java.util.Map;
import java.util.Objects;

public class FileConfiguration {
	private final Map<String, Object> values, defaults;

	public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
		this.values = values;
		this.defaults = defaults;
	}

	public Options options() {
		return new Options();
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	private Object get(String path) {
		// Only top-level keys are found here, while Bukkit also reads dotted paths into nested
		// sections.
		return values.getOrDefault(path, defaults.get(path));
	}

	public class Options {
		public Options copyDefaults(boolean value) {
			if (value)
				defaults.forEach(values::putIfAbsent);
			return this;
		}
	}
}
