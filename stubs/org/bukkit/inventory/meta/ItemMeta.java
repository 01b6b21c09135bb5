// Stand-in for the Spigot 1.8.8 server: name and lore of an item.
package org.bukkit.inventory.meta;

import java.util.*;

/**
 * A concrete class here, whereas Bukkit's ItemMeta is an interface whose objects come only from
 * the server.
 */
public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }
	public boolean hasDisplayName() { return displayName != null; }
	public List<String> getLore() { return lore == null ? null : new ArrayList<String>(lore); }
	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<String>(lore); }
	@Override public ItemMeta clone() {
		try { return (ItemMeta) super.clone(); } catch (CloneNotSupportedException e) { throw new AssertionError(e); }
	}
}
