// Stand-in for the Spigot 1.8.8 server: which plug-in may send on which plug-in channel.
package org.bukkit.plugin.messaging;

import java.util.*;
import org.bukkit.plugin.*;

public class Messenger {
	private final Map<Plugin, Set<String>> outgoing = new HashMap<Plugin, Set<String>>();

	public synchronized void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		Set<String> s = outgoing.get(plugin);
		if (s == null) outgoing.put(plugin, s = new HashSet<String>());
		// Any name is accepted; Bukkit rejects names over 20 characters.
		s.add(channel);
	}
	public synchronized boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
		Set<String> s = outgoing.get(plugin);
		return s != null && s.contains(channel);
	}
}
