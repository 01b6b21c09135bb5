// Stand-in for the Spigot 1.8.8 server (NMS): header (a) and footer (b) of the tab list.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerListHeaderFooter implements Packet {
	private IChatBaseComponent a;
	private IChatBaseComponent b;

	public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent header) { a = header; }
	@Override public String toString() { return "tab: " + (a == null ? "" : a.getText()) + " | " + (b == null ? "" : b.getText()); }
}
