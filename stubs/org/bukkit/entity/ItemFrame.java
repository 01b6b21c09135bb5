// Stand-in for the Spigot 1.8.8 server: an item frame on a wall.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.inventory.*;

/**
 * A concrete class built from a location in this stub, whereas Bukkit's ItemFrame is an interface
 * that only the server implements.
 */
public class ItemFrame implements Entity {
	private final Location location;
	private ItemStack item = new ItemStack(0, 0);
	private Rotation rotation = Rotation.NONE;

	public ItemFrame(Location location) { this.location = location; }
	public String getName() { return "Item Frame"; }
	public EntityType getType() { return EntityType.ITEM_FRAME; }
	public Location getLocation() { return location.clone(); }
	public ItemStack getItem() { return item; }
	public void setItem(ItemStack item) { this.item = item == null ? new ItemStack(0, 0) : item; }
	public Rotation getRotation() { return rotation; }
	public void setRotation(Rotation rotation) { this.rotation = rotation; }
}
