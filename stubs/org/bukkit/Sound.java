// Stand-in for the Spigot 1.8.8 server.
package org.bukkit;

/**
 * Only four of the 1.8.8 sounds exist here.
 */
public enum Sound { LEVEL_UP, BAT_TAKEOFF, ANVIL_LAND, CLICK }
