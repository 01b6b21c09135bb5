// Stand-in for the Spigot 1.8.8 server: the help entry of one command.
package org.bukkit.help;

public class HelpTopic {
	private final String name;

	public HelpTopic(String name) { this.name = name; }
	public String getName() { return name; }
}
