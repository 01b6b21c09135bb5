// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
	private String message, format = "<%1$s> %2$s";
	private boolean cancelled;
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean c) { cancelled = c; }

	public AsyncPlayerChatEvent(Player who, String message) { super(who); this.message = message; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public String getFormat() { return format; }
	/**
	 * Stores any format unchecked here, whereas Bukkit first tries the format with the player and
	 * message and throws on a bad one.
	 */
	public void setFormat(String format) { this.format = format; }
}
