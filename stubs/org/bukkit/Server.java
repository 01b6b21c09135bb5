// Stand-in for the Spigot 1.8.8 server: what the server offers to plug-ins.
package org.bukkit;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.help.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.messaging.*;
import org.bukkit.scheduler.*;
import org.bukkit.scoreboard.*;

/**
 * Declares only a few Bukkit Server methods; broadcastMessage, for one, is absent.
 */
public interface Server {
	PluginManager getPluginManager();
	Collection<? extends Player> getOnlinePlayers();
	Player getPlayer(String name);
	World getWorld(String name);
	Inventory createInventory(InventoryHolder owner, int size);
	Inventory createInventory(InventoryHolder owner, int size, String title);
	ScoreboardManager getScoreboardManager();
	Messenger getMessenger();
	BukkitScheduler getScheduler();
	HelpMap getHelpMap();
	PluginCommand getPluginCommand(String name);
}
