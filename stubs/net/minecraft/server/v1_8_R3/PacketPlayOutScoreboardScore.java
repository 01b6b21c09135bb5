// Stand-in for the Spigot 1.8.8 server (NMS): one scoreboard line: text a on objective b with score c; d says change or remove.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardScore implements Packet {
	public enum EnumScoreboardAction { CHANGE, REMOVE }
	private String a = "";
	private String b = "";
	private int c;
	private EnumScoreboardAction d;

	public PacketPlayOutScoreboardScore() {}
	@Override public String toString() { return d == EnumScoreboardAction.REMOVE ? "sidebar remove: " + a : "sidebar: " + c + " " + a; }
}
