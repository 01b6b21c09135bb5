// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.event.server;

import org.bukkit.event.*;

public class ServerListPingEvent extends Event {
	private String motd;
	private int maxPlayers;

	/**
	 * Takes no address or online count here, unlike Bukkit's constructor.
	 */
	public ServerListPingEvent(String motd, int maxPlayers) { this.motd = motd; this.maxPlayers = maxPlayers; }
	public String getMotd() { return motd; }
	public void setMotd(String motd) { this.motd = motd; }
	public int getMaxPlayers() { return maxPlayers; }
	public void setMaxPlayers(int max) { maxPlayers = max; }
}
