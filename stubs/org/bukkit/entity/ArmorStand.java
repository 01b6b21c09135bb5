// Stand-in for the Spigot 1.8.8 server: an armour stand.
package org.bukkit.entity;

import org.bukkit.*;

public class ArmorStand implements Entity {
	private final Location location;

	public ArmorStand(Location location) { this.location = location; }
	public String getName() { return "Armor Stand"; }
	public EntityType getType() { return EntityType.ARMOR_STAND; }
	public Location getLocation() { return location.clone(); }
}
