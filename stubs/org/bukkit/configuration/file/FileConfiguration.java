// Stand-in for the Bukkit server API, not a server: values under their full dotted path, written as YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
	protected Map<String, Object> values = new LinkedHashMap<String, Object>();

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) {
		Object value = values.get(path);
		return value instanceof List ? (List<String>) value : new ArrayList<String>();
	}

	public String getString(String path) {
		// A value that is not a String throws ClassCastException here, unlike Bukkit, which
		// returns its toString().
		return (String) values.get(path);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(file)) {
			new Yaml().dump(values, writer);
		}
	}
}
