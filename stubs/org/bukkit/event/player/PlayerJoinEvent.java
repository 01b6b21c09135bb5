// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.event.player;

import org.bukkit.entity.*;

public class PlayerJoinEvent extends PlayerEvent {
	private String joinMessage;

	public PlayerJoinEvent(Player who, String joinMessage) { super(who); this.joinMessage = joinMessage; }
	public String getJoinMessage() { return joinMessage; }
	public void setJoinMessage(String message) { joinMessage = message; }
}
