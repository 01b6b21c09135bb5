// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.event.entity;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {
	private boolean cancelled;
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean c) { cancelled = c; }

	/**
	 * Has no new food level in this stub, unlike Bukkit, whose constructor also takes it.
	 */
	public FoodLevelChangeEvent(Entity what) { super(what); }
}
