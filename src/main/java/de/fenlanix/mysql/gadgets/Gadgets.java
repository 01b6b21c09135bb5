/*
 * Records bought gadgets in playergadgets and tells whether a player owns one; both methods pass
 * SQL errors on to the caller.
 */
package de.fenlanix.mysql.gadgets;

import de.fenlanix.mysql.MySQL;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.entity.Player;

/**
 * The gadgets each player has bought, one row per gadget key such as "leatherarmor" or "head3".
 */
public class Gadgets {

	public static boolean hasGadget(Player p, String gadget) throws SQLException {
		try (PreparedStatement st = MySQL.getConnection().prepareStatement("SELECT gadget FROM playergadgets WHERE uuid = ? AND gadget = ?")) {
			st.setString(1, p.getUniqueId().toString());
			st.setString(2, gadget);
			try (ResultSet rs = st.executeQuery()) {
				return rs.next();
			}
		}
	}

	public static void addGadget(Player p, String gadget) throws SQLException {
		// INSERT IGNORE skips a row that already exists for this UUID and key, so buying the same
		// gadget twice leaves one row.
		try (PreparedStatement st = MySQL.getConnection().prepareStatement("INSERT IGNORE INTO playergadgets (uuid, gadget) VALUES (?, ?)")) {
			st.setString(1, p.getUniqueId().toString());
			st.setString(2, gadget);
			st.executeUpdate();
		}
	}
}
