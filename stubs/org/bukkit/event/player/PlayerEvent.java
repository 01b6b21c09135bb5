// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public abstract class PlayerEvent extends Event {
	protected final Player player;

	public PlayerEvent(Player who) { player = who; }
	public final Player getPlayer() { return player; }
}
