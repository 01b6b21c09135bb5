package de.fenlanix.utils;

import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Sets the tab list header and footer, with %p as the player's name. The packet's constructor
 * takes only the header, so the footer goes into its field b by reflection.
 */
public class TitleAPI {

	public static void sendTabTitle(Player p, String header, String footer) {
		PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(
				new ChatComponentText(ColorHelper.colorize(header.replace("%p", p.getName()))));
		try {
			// b is the footer field of the v1_8_R3 packet. If the lookup fails, the packet goes
			// out with the header only.
			Field field = packet.getClass().getDeclaredField("b");
			field.setAccessible(true);
			field.set(packet, new ChatComponentText(ColorHelper.colorize(footer.replace("%p", p.getName()))));
		} catch (Exception e) {
			e.printStackTrace();
		}
		((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
	}
}
