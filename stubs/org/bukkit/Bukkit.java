// Stand-in for the Spigot 1.8.8 server: static access to the one running server.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.help.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.messaging.*;
import org.bukkit.scheduler.*;
import org.bukkit.scoreboard.*;

public final class Bukkit {
	/**
	 * Replaced by every setServer call in this stub, where Bukkit throws once a server is set.
	 */
	private static Server server;
	private Bukkit() {}
	public static Server getServer() { return server; }
	/** Installs or replaces the running server (tests start a fresh one each time). */
	public static void setServer(Server s) { server = s; }
	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static Player getPlayer(String name) { return server.getPlayer(name); }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static Inventory createInventory(InventoryHolder owner, int size) { return server.createInventory(owner, size); }
	public static Inventory createInventory(InventoryHolder owner, int size, String title) { return server.createInventory(owner, size, title); }
	public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
	public static Messenger getMessenger() { return server.getMessenger(); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static HelpMap getHelpMap() { return server.getHelpMap(); }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
}
