/*
 * Reads and changes the coins column of the configurable player table, keyed by UUID. All three
 * writers go through one helper that prints a failure and returns, so no caller sees an exception.
 */
package de.fenlanix.mysql.coins;

import de.fenlanix.mysql.MySQL;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.bukkit.entity.Player;

/**
 * The coins column of the player table.
 */
public class Coins {

	/**
	 * Without a connection or a row for the player this is 0, and nothing throws.
	 */
	public static int getCoins(Player p) {
		try (PreparedStatement st = MySQL.getConnection().prepareStatement("SELECT coins FROM " + MySQL.tablename + " WHERE uuid = ?")) {
			st.setString(1, p.getUniqueId().toString());
			try (ResultSet rs = st.executeQuery()) {
				return rs.next() ? rs.getInt("coins") : 0;
			}
		} catch (Exception e) {
			return 0;
		}
	}

	public static boolean canRemoveCoins(Player p, int amount) {
		// The balance is read fresh on every call, so the answer reflects updates made just
		// before.
		return getCoins(p) >= amount;
	}

	public static void setCoins(Player p, int amount) {
		update(p, "coins = ?", amount);
	}

	public static void addCoins(Player p, int amount) {
		update(p, "coins = coins + ?", amount);
	}

	public static void removeCoins(Player p, int amount) {
		update(p, "coins = coins - ?", amount);
	}

	private static void update(Player p, String set, int amount) {
		// The SET text comes only from the three methods above: the amount is always parameter 1
		// and the UUID parameter 2. For a player without a row the update changes nothing.
		try (PreparedStatement st = MySQL.getConnection().prepareStatement("UPDATE " + MySQL.tablename + " SET " + set + " WHERE uuid = ?")) {
			st.setInt(1, amount);
			st.setString(2, p.getUniqueId().toString());
			st.executeUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
