// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.event.entity;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public abstract class EntityEvent extends Event {
	protected final Entity entity;

	public EntityEvent(Entity what) { entity = what; }
	public Entity getEntity() { return entity; }
}
