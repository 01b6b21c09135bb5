// Stand-in for the Spigot 1.8.8 server: one block of a world; its type and metadata persist.
package org.bukkit.block;

import java.util.*;
import org.bukkit.*;
import org.bukkit.metadata.*;

public class Block {
	private final World world;
	private final int x, y, z;
	private int type;
	private final Map<String, List<MetadataValue>> metadata = new HashMap<String, List<MetadataValue>>();

	public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }
	public Material getType() { return Material.getMaterial(type); }
	public int getTypeId() { return type; }
	public boolean setTypeId(int id) { type = id; return true; }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
	public World getWorld() { return world; }
	public Location getLocation() { return new Location(world, x, y, z); }
	/** One value per plug-in and key; a plug-in's new value replaces its old one. */
	public void setMetadata(String key, MetadataValue value) {
		List<MetadataValue> l = metadata.get(key);
		if (l == null) metadata.put(key, l = new ArrayList<MetadataValue>());
		for (int i = l.size() - 1; i >= 0; i--) if (l.get(i).getOwningPlugin() == value.getOwningPlugin()) l.remove(i);
		l.add(value);
	}
	public List<MetadataValue> getMetadata(String key) {
		List<MetadataValue> l = metadata.get(key);
		return l == null ? new ArrayList<MetadataValue>() : new ArrayList<MetadataValue>(l);
	}
	public boolean hasMetadata(String key) { return !getMetadata(key).isEmpty(); }
}
