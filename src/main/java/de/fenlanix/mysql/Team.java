/*
 * Stores each player's team in playerteams, keyed by UUID.
 */
package de.fenlanix.mysql;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.bukkit.entity.Player;

/**
 * The one team each player belongs to.
 */
public class Team {

	public static void addToTeam(Player p, String team) throws SQLException {
		// REPLACE deletes any row already held for the UUID and inserts the new one, so a later
		// team overwrites the earlier one.
		try (PreparedStatement st = MySQL.getConnection().prepareStatement("REPLACE INTO playerteams (uuid, team) VALUES (?, ?)")) {
			st.setString(1, p.getUniqueId().toString());
			st.setString(2, team);
			st.executeUpdate();
		}
	}
}
