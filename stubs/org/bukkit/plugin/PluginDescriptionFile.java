// Stand-in for the Spigot 1.8.8 server: what plugin.yml says about a plug-in.
package org.bukkit.plugin;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.*;

public class PluginDescriptionFile {
	private final String name, version, main;
	private final List<String> authors = new ArrayList<String>();
	private final Map<String, Map<String, Object>> commands = new LinkedHashMap<String, Map<String, Object>>();
	private final Map<String, Map<String, Object>> permissions = new LinkedHashMap<String, Map<String, Object>>();

	public PluginDescriptionFile(InputStream in) {
		Map<?, ?> m = (Map<?, ?>) new Yaml().load(in);
		// A missing name, version or main becomes the text "null" in this stub, whereas Bukkit
		// throws InvalidDescriptionException for each.
		name = String.valueOf(m.get("name"));
		version = String.valueOf(m.get("version"));
		main = String.valueOf(m.get("main"));
		if (m.get("author") != null) authors.add(m.get("author").toString());
		if (m.get("authors") instanceof List) for (Object a : (List<?>) m.get("authors")) authors.add(String.valueOf(a));
		section(m.get("commands"), commands);
		section(m.get("permissions"), permissions);
	}
	@SuppressWarnings("unchecked")
	private static void section(Object o, Map<String, Map<String, Object>> into) {
		if (o instanceof Map) for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet())
			into.put(e.getKey(), e.getValue() instanceof Map ? (Map<String, Object>) e.getValue() : new HashMap<String, Object>());
	}
	public String getName() { return name; }
	public String getVersion() { return version; }
	public String getMain() { return main; }
	public List<String> getAuthors() { return authors; }
	/** Command name to its plugin.yml entries (usage, ...). */
	public Map<String, Map<String, Object>> getCommands() { return commands; }
	/** Permission node to its plugin.yml entries (default, ...). */
	public Map<String, Map<String, Object>> getPermissions() { return permissions; }
}
