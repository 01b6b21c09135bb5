// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PlayerCommandPreprocessEvent extends PlayerEvent implements Cancellable {
	private String message;
	private boolean cancelled;
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean c) { cancelled = c; }

	public PlayerCommandPreprocessEvent(Player who, String message) { super(who); this.message = message; }
	/** The whole line, e.g. "/spawn". */
	public String getMessage() { return message; }
	/**
	 * Accepts null or an empty line here, whereas Bukkit rejects both with an
	 * IllegalArgumentException.
	 */
	public void setMessage(String message) { this.message = message; }
}
