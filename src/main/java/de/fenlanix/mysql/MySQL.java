/*
 * Holds one shared static connection built from the host, port, database, user, password and table
 * name fields, which must be set before setupOnEnable runs. setupOnEnable opens the connection and
 * creates four tables if they are absent. Other classes reach the connection through
 * getConnection, and disconnect closes and clears it.
 */
package de.fenlanix.mysql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.entity.Player;

/**
 * The one database connection, with the settings that MySQLFile reads from mysql.yml.
 */
public class MySQL {

	public static String host;
	public static String port;
	public static String database;
	public static String user;
	public static String password;
	public static String tablename;

	public static Connection con;

	/**
	 * Connects and creates the tables that are missing. Throws when the database can't be reached.
	 */
	public static void setupOnEnable() throws SQLException {
		// autoReconnect=true asks the MySQL driver to reopen the connection after it drops.
		con = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database + "?autoReconnect=true", user, password);
		try (Statement st = con.createStatement()) {
			// The player table's name comes from the config and is pasted into the SQL, while the
			// other three tables have fixed names; each uuid column holds the 36-character text
			// form of a UUID.
			st.executeUpdate("CREATE TABLE IF NOT EXISTS " + tablename + " (uuid VARCHAR(36) PRIMARY KEY, username VARCHAR(16), firstjoin VARCHAR(10), coins INT)");
			st.executeUpdate("CREATE TABLE IF NOT EXISTS playercookies (uuid VARCHAR(36) PRIMARY KEY, cookies INT)");
			// The two-column key lets a player own many gadgets, but each gadget only once.
			st.executeUpdate("CREATE TABLE IF NOT EXISTS playergadgets (uuid VARCHAR(36), gadget VARCHAR(32), PRIMARY KEY (uuid, gadget))");
			st.executeUpdate("CREATE TABLE IF NOT EXISTS playerteams (uuid VARCHAR(36) PRIMARY KEY, team VARCHAR(32))");
		}
	}

	public static Connection getConnection() {
		return con;
	}

	public static boolean userExists(Player p) throws SQLException {
		try (PreparedStatement st = getConnection().prepareStatement("SELECT uuid FROM " + tablename + " WHERE uuid = ?")) {
			st.setString(1, p.getUniqueId().toString());
			try (ResultSet rs = st.executeQuery()) {
				return rs.next();
			}
		}
	}

	public static void disconnect() throws SQLException {
		if (con != null) {
			con.close();
			// Setting the field back to null makes a second call do nothing.
			con = null;
		}
	}
}
