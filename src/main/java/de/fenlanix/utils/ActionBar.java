package de.fenlanix.utils;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Shows a line above the hotbar: a chat packet of type 2.
 */
public class ActionBar {

	public static void sendActionBar(Player p, String text) {
		// The NMS and CraftBukkit classes tie this to the v1_8_R3 server.
		PacketPlayOutChat packet = new PacketPlayOutChat(new ChatComponentText(ColorHelper.colorize(text)), (byte) 2);
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
	}
}
