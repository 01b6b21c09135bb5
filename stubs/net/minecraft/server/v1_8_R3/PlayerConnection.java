// Stand-in for the Spigot 1.8.8 server (NMS): the connection to one player; records every packet sent.
package net.minecraft.server.v1_8_R3;

import java.util.*;

public class PlayerConnection {
	/** Every packet sent to this player, in order. */
	public final List<Packet> sent = Collections.synchronizedList(new ArrayList<Packet>());
	private final List<String> seen;

	public PlayerConnection(List<String> seen) { this.seen = seen; }
	public void sendPacket(Packet packet) { sent.add(packet); seen.add(packet.toString()); }
}
