// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.entity;

public enum EntityType { PLAYER, ARMOR_STAND, ENDER_CRYSTAL, BOAT, ITEM_FRAME, PAINTING }
