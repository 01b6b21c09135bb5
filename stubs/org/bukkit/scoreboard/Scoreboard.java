// Stand-in for the Spigot 1.8.8 server: objectives and teams shown to the players that use this board.
package org.bukkit.scoreboard;

import java.util.*;

public class Scoreboard {
	final Map<String, Objective> objectives = new LinkedHashMap<String, Objective>();
	final Map<String, Team> teams = new LinkedHashMap<String, Team>();

	/**
	 * The criteria argument is ignored in this stub, and names longer than 16 characters are
	 * accepted, while the Spigot 1.8.8 server rejects them.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		Objective o = new Objective(this, name);
		objectives.put(name, o);
		return o;
	}
	public Objective getObjective(String name) { return objectives.get(name); }
	public Objective getObjective(DisplaySlot slot) {
		for (Objective o : objectives.values()) if (o.getDisplaySlot() == slot) return o;
		return null;
	}
	public Team registerNewTeam(String name) {
		if (teams.containsKey(name)) throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		Team t = new Team(this, name);
		teams.put(name, t);
		return t;
	}
	public Team getTeam(String name) { return teams.get(name); }
	public Set<Team> getTeams() { return new LinkedHashSet<Team>(teams.values()); }
	public Team getEntryTeam(String entry) {
		for (Team t : teams.values()) if (t.hasEntry(entry)) return t;
		return null;
	}
}
