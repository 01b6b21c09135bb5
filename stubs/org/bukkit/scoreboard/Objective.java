// Stand-in for the Spigot 1.8.8 server: a named list of scores.
package org.bukkit.scoreboard;

import java.util.*;

public class Objective {
	private final Scoreboard board;
	private final String name;
	private String displayName;
	private DisplaySlot slot;
	private final Map<String, Score> scores = new LinkedHashMap<String, Score>();

	Objective(Scoreboard board, String name) { this.board = board; this.name = name; displayName = name; }
	public String getName() { return name; }
	public String getDisplayName() { return displayName; }
	/**
	 * Bukkit rejects display names over 32 characters; this stub takes any length.
	 */
	public void setDisplayName(String name) { displayName = name; }
	public DisplaySlot getDisplaySlot() { return slot; }
	/** Takes the slot away from any other objective of the board. */
	public void setDisplaySlot(DisplaySlot slot) {
		if (slot != null) for (Objective o : board.objectives.values()) if (o.slot == slot) o.slot = null;
		this.slot = slot;
	}
	public Score getScore(String entry) {
		Score s = scores.get(entry);
		if (s == null) scores.put(entry, s = new Score(entry));
		return s;
	}
	/** Stand-in helper: every score asked for so far, in order. */
	public List<Score> getScores() { return new ArrayList<Score>(scores.values()); }
}
