// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.event;

public abstract class Event {
	public String getEventName() { return getClass().getSimpleName(); }
}
