// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {
	private boolean cancelled;
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean c) { cancelled = c; }

	/**
	 * Has no dropped item in this stub, unlike Bukkit, whose constructor also takes it.
	 */
	public PlayerDropItemEvent(Player who) { super(who); }
}
