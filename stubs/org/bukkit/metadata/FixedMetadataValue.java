// Stand-in for the Spigot 1.8.8 server: a metadata value that never changes.
package org.bukkit.metadata;

import org.bukkit.plugin.*;

public class FixedMetadataValue implements MetadataValue {
	private final Plugin owner;
	private final Object value;

	public FixedMetadataValue(Plugin owner, Object value) { this.owner = owner; this.value = value; }
	public Object value() { return value; }
	/**
	 * Unlike Bukkit, a number or other object is read as text, so 1 gives false.
	 */
	public boolean asBoolean() { return value instanceof Boolean ? (Boolean) value : value != null && Boolean.parseBoolean(value.toString()); }
	public Plugin getOwningPlugin() { return owner; }
}
