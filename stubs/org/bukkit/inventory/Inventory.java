// Stand-in for the Spigot 1.8.8 server: a row-of-slots inventory with a title.
package org.bukkit.inventory;

import java.util.*;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) { items = new ItemStack[size]; this.title = title; }
	public int getSize() { return items.length; }
	/** null for an empty slot. */
	public ItemStack getItem(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack item) { items[slot] = item == null || item.getTypeId() == 0 ? null : item; }
	public String getName() { return title; }
	public String getTitle() { return title; }
	public ItemStack[] getContents() { return items.clone(); }
	public void clear() { Arrays.fill(items, null); }
	/** Puts each item into the first empty slot; returns those that did not fit, by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		// Only empty slots are filled; Bukkit first tops up similar stacks.
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		next: for (int i = 0; i < add.length; i++) {
			for (int s = 0; s < items.length; s++) if (items[s] == null) { setItem(s, add[i]); continue next; }
			left.put(i, add[i]);
		}
		return left;
	}
}
