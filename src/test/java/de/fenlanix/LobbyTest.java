package de.fenlanix;

import de.fenlanix.commands.BuildCMD;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Each test starts the plug-in in the stand-in server on an empty plugins/ folder (the working
 * directory is target/test-server) and on empty tables of the database that mysql.yml names.
 */
public abstract class LobbyTest {

	protected static final String DB = "jdbc:mysql://localhost:3306/lobby";
	protected CraftServer server;

	@BeforeEach
	void startServer() throws Exception {
		// Without a plugins folder, each start is a first start that writes the default files.
		delete(new File("plugins"));
		// The set is static, so it keeps its entries from one test to the next unless cleared.
		BuildCMD.canBuild.clear();
		// Dropped so that the plug-in creates the tables anew and empty.
		sql("DROP TABLE IF EXISTS players, playercookies, playergadgets, playerteams");
		server = new CraftServer();
		server.start();
	}

	@AfterEach
	void stopServer() {
		server.shutdown();
	}

	/**
	 * Deletes children first, since a folder must be empty before it can be deleted. listFiles
	 * gives null for a file or an absent path, and a failed delete is ignored.
	 */
	static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}

	/** Joins a player with the premium permission, which the default lobby switcher asks for. */
	protected CraftPlayer join(String name) {
		server.perm(name, "lobby.connect.premium");
		return server.join(name);
	}

	/** What the player has seen since the last call. */
	protected static List<String> seen(CraftPlayer p) {
		return p.drain();
	}

	protected static void sql(String update, Object... values) throws SQLException {
		try (Connection c = DriverManager.getConnection(DB, "root", ""); PreparedStatement st = c.prepareStatement(update)) {
			// JDBC parameters count from 1.
			for (int i = 0; i < values.length; i++) {
				st.setObject(i + 1, values[i]);
			}
			st.executeUpdate();
		}
	}

	/** The first column of the first row, or null. */
	protected static Object query(String select, Object... values) throws SQLException {
		try (Connection c = DriverManager.getConnection(DB, "root", ""); PreparedStatement st = c.prepareStatement(select)) {
			for (int i = 0; i < values.length; i++) {
				st.setObject(i + 1, values[i]);
			}
			try (ResultSet rs = st.executeQuery()) {
				return rs.next() ? rs.getObject(1) : null;
			}
		}
	}
}
