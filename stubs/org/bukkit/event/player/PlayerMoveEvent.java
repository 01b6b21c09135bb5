// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.event.player;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PlayerMoveEvent extends PlayerEvent implements Cancellable {
	/**
	 * Final here with no setFrom or setTo, unlike Bukkit, where a handler can change either
	 * location.
	 */
	private final Location from, to;
	private boolean cancelled;
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean c) { cancelled = c; }

	public PlayerMoveEvent(Player who, Location from, Location to) { super(who); this.from = from; this.to = to; }
	public Location getFrom() { return from; }
	public Location getTo() { return to; }
}
