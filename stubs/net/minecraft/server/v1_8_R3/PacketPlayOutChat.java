// Stand-in for the Spigot 1.8.8 server (NMS): a chat line; type 2 is the action bar.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {
	private IChatBaseComponent a;
	private byte b;

	public PacketPlayOutChat(IChatBaseComponent text, byte type) { a = text; b = type; }
	@Override public String toString() { return (b == 2 ? "actionbar: " : "message: ") + (a == null ? "" : a.getText()); }
}
