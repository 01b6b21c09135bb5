// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.event.weather;

import org.bukkit.event.*;

/**
 * Has no world or new weather state here, unlike Bukkit's event.
 */
public class WeatherChangeEvent extends Event implements Cancellable {
	private boolean cancelled;
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean c) { cancelled = c; }
}
