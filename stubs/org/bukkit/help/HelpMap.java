// Stand-in for the Spigot 1.8.8 server: help topics keyed "/command", case-insensitive.
package org.bukkit.help;

import java.util.*;

public class HelpMap {
	private final Map<String, HelpTopic> topics = new TreeMap<String, HelpTopic>(String.CASE_INSENSITIVE_ORDER);

	public HelpTopic getHelpTopic(String name) { return topics.get(name); }
	public void addTopic(HelpTopic topic) { topics.put(topic.getName(), topic); }
}
