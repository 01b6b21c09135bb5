// Stand-in for the Spigot 1.8.8 server: a configuration read from and written to YAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.logging.*;
import org.yaml.snakeyaml.*;

public class YamlConfiguration extends FileConfiguration {
	/** A missing file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		try {
			return load(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8), file.toString());
		} catch (FileNotFoundException e) {
			return new YamlConfiguration();
		}
	}
	public static YamlConfiguration loadConfiguration(Reader reader) { return load(reader, "a stream"); }
	private static YamlConfiguration load(Reader reader, String from) {
		YamlConfiguration c = new YamlConfiguration();
		try (Reader r = reader) {
			Object data = new Yaml().load(r);
			// A top level that is not a map gives an empty configuration with no log line, where
			// Bukkit logs an error.
			if (data instanceof Map) c.root = copy((Map<?, ?>) data);
		} catch (Exception e) {
			Logger.getLogger("Server").log(Level.SEVERE, "Cannot load " + from, e);
		}
		return c;
	}
	@Override protected String saveToString(Map<String, Object> values) {
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(o).dump(values);
	}
}
