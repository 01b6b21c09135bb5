// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.event.player;

import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PlayerBedEnterEvent extends PlayerEvent implements Cancellable {
	private final Block bed;
	private boolean cancelled;
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean c) { cancelled = c; }

	public PlayerBedEnterEvent(Player who, Block bed) { super(who); this.bed = bed; }
	public Block getBed() { return bed; }
}
