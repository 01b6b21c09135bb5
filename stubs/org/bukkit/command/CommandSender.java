// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
	void sendMessage(String message);
	boolean hasPermission(String node);
	boolean isOp();
	String getName();
	Server getServer();
}
