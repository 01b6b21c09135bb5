// Stand-in for the Spigot 1.8.8 server (NMS): the server side of a player.
package net.minecraft.server.v1_8_R3;

import java.util.*;

public class EntityPlayer {
	public PlayerConnection playerConnection;

	public EntityPlayer(List<String> seen) { playerConnection = new PlayerConnection(seen); }
}
