// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.entity;

import org.bukkit.*;

public interface Entity {
	String getName();
	EntityType getType();
	Location getLocation();
}
