// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

/**
 * Extends PlayerEvent directly and has no clicked position here, whereas Bukkit's extends
 * PlayerInteractEntityEvent and takes a Vector.
 */
public class PlayerInteractAtEntityEvent extends PlayerEvent implements Cancellable {
	private final Entity clicked;
	private boolean cancelled;
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean c) { cancelled = c; }

	public PlayerInteractAtEntityEvent(Player who, Entity clicked) { super(who); this.clicked = clicked; }
	public Entity getRightClicked() { return clicked; }
}
