/*
 * Reads and changes the cookie count in playercookies, keyed by UUID. getCookies swallows errors,
 * while the other methods throw SQLException to the caller. addCookies only updates an existing
 * row, so a player needs a row first, which the caller can check with userExists.
 */
package de.fenlanix.utils;

import de.fenlanix.mysql.MySQL;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.entity.Player;

/**
 * The cookies each player has clicked, in the playercookies table.
 */
public class CookieClickerManager {

	public static boolean userExists(Player p) throws SQLException {
		try (PreparedStatement st = MySQL.getConnection().prepareStatement("SELECT uuid FROM playercookies WHERE uuid = ?")) {
			st.setString(1, p.getUniqueId().toString());
			try (ResultSet rs = st.executeQuery()) {
				return rs.next();
			}
		}
	}

	/**
	 * Without a connection or a row for the player this is 0.
	 */
	public static int getCookies(Player p) {
		try (PreparedStatement st = MySQL.getConnection().prepareStatement("SELECT cookies FROM playercookies WHERE uuid = ?")) {
			st.setString(1, p.getUniqueId().toString());
			try (ResultSet rs = st.executeQuery()) {
				return rs.next() ? rs.getInt("cookies") : 0;
			}
		} catch (Exception e) {
			return 0;
		}
	}

	public static void addCookies(Player p, int amount) throws SQLException {
		// The addition happens inside SQL, so the current count is never read back first.
		try (PreparedStatement st = MySQL.getConnection().prepareStatement("UPDATE playercookies SET cookies = cookies + ? WHERE uuid = ?")) {
			st.setInt(1, amount);
			st.setString(2, p.getUniqueId().toString());
			st.executeUpdate();
		}
	}

	public static void removeCookies(Player p, int amount) throws SQLException {
		// Removal adds the negated amount: removing 100 from 150 runs cookies = cookies + -100 and
		// leaves 50.
		addCookies(p, -amount);
	}
}
