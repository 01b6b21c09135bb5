// Stand-in for the Spigot 1.8.8 server: a tree of values addressed by dotted paths, with defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;

public abstract class FileConfiguration {
	protected Map<String, Object> root = new LinkedHashMap<String, Object>();
	private Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() { return options; }
	/**
	 * A path naming a section gives a plain Map here, where Bukkit gives a ConfigurationSection.
	 */
	public Object get(String path) {
		Object v = find(root, path);
		return v != null ? v : find(defaults, path);
	}
	public String getString(String path) { Object v = get(path); return v == null ? null : v.toString(); }
	public int getInt(String path) { Object v = get(path); return v instanceof Number ? ((Number) v).intValue() : 0; }
	public double getDouble(String path) { Object v = get(path); return v instanceof Number ? ((Number) v).doubleValue() : 0; }
	public boolean getBoolean(String path) { Object v = get(path); return v instanceof Boolean && (Boolean) v; }
	public boolean contains(String path) { return get(path) != null; }
	/** A null value removes the path. */
	public void set(String path, Object value) { put(root, path, value); }
	public void addDefault(String path, Object value) { put(defaults, path, value); }
	public void addDefaults(Map<String, Object> values) { for (Map.Entry<String, Object> e : values.entrySet()) addDefault(e.getKey(), e.getValue()); }
	public void setDefaults(FileConfiguration d) { defaults = d.root; }

	/** Writes the values, plus the missing defaults when copyDefaults is on. */
	public void save(File file) throws IOException {
		Map<String, Object> out = copy(root);
		if (options.copyDefaults()) merge(out, defaults);
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) parent.mkdirs();
		Files.write(file.toPath(), saveToString(out).getBytes(StandardCharsets.UTF_8));
	}
	protected abstract String saveToString(Map<String, Object> values);

	private static Object find(Map<String, Object> map, String path) {
		Object cur = map;
		for (String key : path.split("\\.")) {
			if (!(cur instanceof Map)) return null;
			cur = ((Map<?, ?>) cur).get(key);
		}
		return cur;
	}
	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> map, String path, Object value) {
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = map.get(keys[i]);
			if (!(next instanceof Map)) {
				if (value == null) return;
				map.put(keys[i], next = new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>) next;
		}
		if (value == null) map.remove(keys[keys.length - 1]);
		else map.put(keys[keys.length - 1], value);
	}
	/** Deep copy of nested maps, keys turned into strings. */
	protected static Map<String, Object> copy(Map<?, ?> map) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> e : map.entrySet())
			out.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? copy((Map<?, ?>) e.getValue()) : e.getValue());
		return out;
	}
	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> into, Map<String, Object> from) {
		for (Map.Entry<String, Object> e : from.entrySet()) {
			Object have = into.get(e.getKey()), def = e.getValue();
			if (have == null) into.put(e.getKey(), def instanceof Map ? copy((Map<?, ?>) def) : def);
			else if (have instanceof Map && def instanceof Map) merge((Map<String, Object>) have, (Map<String, Object>) def);
		}
	}
}
