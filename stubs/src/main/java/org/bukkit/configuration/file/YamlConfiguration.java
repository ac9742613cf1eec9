// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** YAML settings in nested sections: a dotted path names a value inside its sections. */
public class YamlConfiguration {
	private Map<String, Object> root = new LinkedHashMap<>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = new FileReader(file)) {
			Map<String, Object> loaded = new Yaml().load(reader);
			if (loaded != null) {
				config.root = loaded;
			}
		} catch (IOException e) {
		}
		return config;
	}

	public void save(File file) throws IOException {
		try (Writer writer = new FileWriter(file)) {
			// Bukkit saves in block style; SnakeYAML's default writes a leaf section inline, as
			// {X: 10.5}.
			new Yaml().dump(root, writer);
		}
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<String, Object>());
		}
		// Bukkit removes the key on a null value; here null is stored.
		section.put(keys[keys.length - 1], value);
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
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
