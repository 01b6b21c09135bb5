// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.event.inventory;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends Event implements Cancellable {
	private final HumanEntity who;
	private final Inventory inventory;
	private final int slot;
	private boolean cancelled;
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean c) { cancelled = c; }

	public InventoryClickEvent(HumanEntity who, Inventory inventory, int slot) { this.who = who; this.inventory = inventory; this.slot = slot; }
	public HumanEntity getWhoClicked() { return who; }
	public Inventory getClickedInventory() { return inventory; }
	public int getSlot() { return slot; }
	/** The item in the clicked slot; null when empty or outside the inventory. */
	public ItemStack getCurrentItem() { return slot < 0 || slot >= inventory.getSize() ? null : inventory.getItem(slot); }
}
