// Stand-in for the Spigot 1.8.8 server: meta of a player head, with the skin owner.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	private String owner;

	public String getOwner() { return owner; }
	public boolean setOwner(String owner) { this.owner = owner; return true; }
}
