/*
 * Checks the plug-in's start-up: the /info reply, the YAML files and database tables written on
 * first start, that edits to those files survive a restart, and that the plug-in still enables and
 * serves players when the database cannot be reached. edit changes one key in a file under
 * plugins/Lobby, and restart replaces the server so the plug-in loads the edited files.
 */
package de.fenlanix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class StartupTest extends LobbyTest {

	/**
	 * Loads the whole file, changes one key and saves it back, keeping the other keys.
	 */
	static void edit(String file, String key, Object value) throws IOException {
		File f = new File("plugins/Lobby", file);
		YamlConfiguration c = YamlConfiguration.loadConfiguration(f);
		c.set(key, value);
		c.save(f);
	}

	void restart() {
		server.shutdown();
		server = new CraftServer();
		server.start();
	}

	/**
	 * Items in the join slots 0, 2, 7 and 8, each followed by "; ", the last included.
	 */
	static String items(CraftPlayer p) {
		String s = "";
		for (int i : new int[] {0, 2, 7, 8}) {
			s += p.getInventory().getItem(i) + "; ";
		}
		return s;
	}

	@Test
	void infoAnswersNameVersionAndAuthor() {
		CraftPlayer alice = join("Alice");
		seen(alice);
		server.command(alice, "/info");
		assertEquals("message: §7[§dLobby§7] §eLobby §7v§e1.0 §7by §eFenlanix", String.join("\n", seen(alice)));
	}

	@Test
	void firstStartWritesFilesAndTablesAndEditsSurviveRestart() throws Exception {
		// The eleven files first start must write, relative to plugins/Lobby and without .yml.
		for (String f : ("config messages joinitems mysql inventorys/navigator inventorys/playerhide inventorys/lobbyswitcher"
				+ " inventorys/cookieclicker inventorys/gadgets chat/prefixes scoreboard/board").split(" ")) {
			assertTrue(new File("plugins/Lobby/" + f + ".yml").isFile(), f);
		}
		assertEquals(4L, query("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = 'lobby'"
				+ " AND table_name IN ('players', 'playercookies', 'playergadgets', 'playerteams')"));
		CraftPlayer alice = join("Alice");
		assertTrue(seen(alice).contains("message: §7» §aAlice §7joined the lobby"));
		assertEquals("§7» §dNavigator x1; §7» §eHide players x1; §7» §dLobby Switch x1; §7» §cGadgets x1; ", items(alice));

		// The assertions after the restart show & codes turned into § codes and %p replaced by the
		// player's name.
		edit("config.yml", "Config.prefix", "&6[L] ");
		edit("messages.yml", "Messages.onJoin", "&6%p is here");
		edit("joinitems.yml", "JoinItems.navigator.settings.displayName", "§bNav");
		edit("inventorys/navigator.yml", "Inventory.navigator.minigames.game0.displayName", "&bArena");
		// The edited files must outlive the restart rather than be rewritten with defaults.
		restart();
		alice = join("Alice");
		assertTrue(seen(alice).contains("message: §6Alice is here"));
		server.command(alice, "/info");
		server.use(alice);
		List<String> s = seen(alice);
		assertEquals("message: §6[L] §eLobby §7v§e1.0 §7by §eFenlanix", s.get(0));
		assertEquals("inventory: §bNav", s.get(1));
		assertEquals("  slot 1: §bArena x1", s.get(3));
	}

	@Test
	void enablesAndLetsPlayersJoinWithoutDatabase() throws Exception {
		List<String> errors = new ArrayList<String>();
		// Collects every SEVERE record on the Server logger, so a database failure logged as an
		// error fails the test.
		Handler h = new Handler() {
			public void publish(LogRecord r) {
				if (r.getLevel() == Level.SEVERE) errors.add(r.getMessage() + ": " + r.getThrown());
			}
			public void flush() {}
			public void close() {}
		};
		Logger log = Logger.getLogger("Server");
		log.addHandler(h);
		// Port 1 makes the plug-in's database connection fail.
		edit("mysql.yml", "MySQL.port", 1);
		restart();
		CraftPlayer alice = join("Alice");
		server.command(alice, "/info");
		// Removed before the assertions so a failing one cannot leave the handler attached.
		log.removeHandler(h);
		assertEquals("[]", errors.toString());
		List<String> s = seen(alice);
		assertTrue(s.contains("message: §7» §aAlice §7joined the lobby") && s.contains("sidebar: 10 §7» §e0")
				&& s.contains("message: §7[§dLobby§7] §eLobby §7v§e1.0 §7by §eFenlanix"), s.toString());
		assertEquals("§7» §dNavigator x1; §7» §eHide players x1; §7» §dLobby Switch x1; §7» §cGadgets x1; ", items(alice));
		// query uses LobbyTest.DB, not mysql.yml, so this confirms no player row was written.
		assertEquals(0L, query("SELECT COUNT(*) FROM players"));
	}
}
