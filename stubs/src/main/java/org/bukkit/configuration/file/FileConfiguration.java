// Stand-in for the Bukkit server API: a config.yml, in which a dotted path is a nested section.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final File file;
	private Map<String, Object> root;

	public FileConfiguration(File file) {
		this.file = file;
		try(Reader in = new FileReader(file)) {
			root = new Yaml().load(in);
		}catch(FileNotFoundException e) {
		}catch(IOException e) {
			throw new UncheckedIOException(e);
		}
		if(root == null) {
			root = new LinkedHashMap<>();
		}
	}

	public String getString(String path) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = section(keys, false);
		Object value = section == null ? null : section.get(keys[keys.length - 1]);
		return value == null || value instanceof Map ? null : value.toString();
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		// Null is kept as an entry; Bukkit's set removes the key.
		section(keys, true).put(keys[keys.length - 1], value);
	}

	/**
	 * Bukkit has only save(File) or save(String); this writes back to the file it was read from.
	 */
	public void save() {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out = new FileWriter(file)) {
			new Yaml(options).dump(root, out);
		}catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> section(String[] keys, boolean create) {
		Map<String, Object> section = root;
		for(int i = 0; i < keys.length - 1 && section != null; i++) {
			Object child = section.get(keys[i]);
			if(create && !(child instanceof Map)) {
				section.put(keys[i], child = new LinkedHashMap<String, Object>());
			}
			section = child instanceof Map ? (Map<String, Object>)child : null;
		}
		return section;
	}
}
