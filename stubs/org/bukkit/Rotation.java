// Stand-in for the Spigot 1.8.8 server.
package org.bukkit;

public enum Rotation { NONE, CLOCKWISE_45, CLOCKWISE, CLOCKWISE_135, FLIPPED, FLIPPED_45, COUNTER_CLOCKWISE, COUNTER_CLOCKWISE_45 }
