// Stand-in for the Spigot 1.8.8 server (NMS): something sent to a client; toString() is the line the player sees.
package net.minecraft.server.v1_8_R3;

public interface Packet {}
