// Stand-in for Bukkit's FileConfiguration: a YAML file by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends HashMap<String, Object> {
	private final File file;

	public FileConfiguration(File file) throws IOException {
		this.file = file;
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath())) {
				load("", new Yaml().load(in));
			}
		}
	}

	private void load(String prefix, Map<?, ?> section) {
		section.forEach((key, value) -> {
			if (value instanceof Map) {
				load(prefix + key + ".", (Map<?, ?>) value);
			} else {
				put(prefix + key, value);
			}
		});
	}

	/**
	 * Takes no file and catches IOException itself, where Bukkit's save needs a file and throws.
	 */
	public void save() {
		file.getParentFile().mkdirs();
		try {
			// Dotted paths are written as flat keys, where Bukkit writes nested sections.
			Files.write(file.toPath(), Collections.singleton(new Yaml().dumpAsMap(this)));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void set(String path, Object value) {
		put(path, value);
	}

	public boolean isConfigurationSection(String path) {
		return keySet().stream().anyMatch(key -> key.startsWith(path + "."));
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
}
