// Stand-in for the Spigot 1.8.8 server: a player known by name, online or not.
package org.bukkit;

import java.util.*;

public interface OfflinePlayer {
	String getName();
	UUID getUniqueId();
}
