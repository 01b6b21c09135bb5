// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.event.player;

import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.inventory.*;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
	private final Action action;
	private final ItemStack item;
	private final Block clicked;
	private boolean cancelled;
	public boolean isCancelled() { return cancelled; }
	/**
	 * Only a flag here; in Bukkit cancelling denies both the clicked block and the item in hand,
	 * and isCancelled follows the block's use.
	 */
	public void setCancelled(boolean c) { cancelled = c; }

	public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clicked) {
		super(who); this.action = action; this.item = item; this.clicked = clicked;
	}
	public Action getAction() { return action; }
	public ItemStack getItem() { return item; }
	public Block getClickedBlock() { return clicked; }
}
