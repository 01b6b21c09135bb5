// Stand-in for the Spigot 1.8.8 server: a world as a map of blocks (missing ones are air).
package org.bukkit;

import java.util.*;
import org.bukkit.block.*;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	public World(String name) { this.name = name; }
	public String getName() { return name; }
	public synchronized Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		Block b = blocks.get(key);
		if (b == null) blocks.put(key, b = new Block(this, x, y, z));
		return b;
	}
	public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }
}
