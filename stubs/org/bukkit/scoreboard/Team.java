// Stand-in for the Spigot 1.8.8 server: a team; an entry is in at most one team of a board.
package org.bukkit.scoreboard;

import java.util.*;
import org.bukkit.*;

public class Team {
	private final Scoreboard board;
	private final String name;
	private String prefix = "";
	private final Set<String> entries = new LinkedHashSet<String>();

	Team(Scoreboard board, String name) { this.board = board; this.name = name; }
	public String getName() { return name; }
	public String getPrefix() { return prefix; }
	/**
	 * No 16-character prefix limit here, unlike Spigot.
	 */
	public void setPrefix(String prefix) { this.prefix = prefix; }
	public void addPlayer(OfflinePlayer player) { addEntry(player.getName()); }
	public boolean hasPlayer(OfflinePlayer player) { return hasEntry(player.getName()); }
	public void addEntry(String entry) {
		for (Team t : board.teams.values()) t.entries.remove(entry);
		entries.add(entry);
	}
	public boolean hasEntry(String entry) { return entries.contains(entry); }
}
