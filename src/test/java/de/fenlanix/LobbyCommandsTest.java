/*
 * Exercises the lobby's commands and join handling: what a joining player receives, warps set with
 * /setlobbywarp and reached through the navigator, /spawn and /setlobbyspawn, the player hider,
 * /build, /fly and /gamemode. Each test drains earlier output with seen(), runs commands or menu
 * clicks through the test server and compares the recorded lines with strings built from P.
 * Permission checks pair an op or permitted player with one who lacks the right.
 */
package de.fenlanix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.jupiter.api.Test;

class LobbyCommandsTest extends LobbyTest {

	/**
	 * Start of every prefixed chat line a player records.
	 */
	static final String P = "message: §7[§dLobby§7] ";

	@Test
	void joinSetsUpThePlayer() throws Exception {
		// Edits config.yml on disk and restarts, so the plug-in loads hearthsOnJoin 10, seen below
		// as a health scale of 10.0.
		File f = new File("plugins/Lobby/config.yml");
		YamlConfiguration c = YamlConfiguration.loadConfiguration(f);
		c.set("Config.Join.hearthsOnJoin", 10);
		c.save(f);
		server.shutdown();
		server = new CraftServer();
		server.start();
		server.op("Alice");
		CraftPlayer a = join("Alice");
		// An op joining with no lobby spawn saved is told how to set one.
		assertTrue(seen(a).contains(P + "§cThe Warp §elobbyspawn §chas not been set! Please do §7/§csetlobbyspawn to set the §elobbyspawn§7!"));
		assertEquals(GameMode.ADVENTURE, a.getGameMode());
		assertEquals("§7» §dNavigator x1", a.getInventory().getItem(0).toString());
		// Alice stands at (10,70,-5) when saving the spawn, which is where Bob is teleported on
		// his later join.
		server.walk(a, 10, 70, -5);
		server.command(a, "/setlobbyspawn");

		// Bob's first join creates his players row; only then can the UPDATE set his coins to 42,
		// which his second join shows at score 10 of the sidebar.
		join("Bob");
		sql("UPDATE players SET coins = 42 WHERE username = 'Bob'");
		CraftPlayer b = join("Bob");
		List<String> s = seen(b);
		assertTrue(s.containsAll(Arrays.asList("teleport: 10.0 70.0 -5.0", "tab: §e§lSERVERIP.NET \n | \n§9Welcome§7, §eBob",
				"sidebar title: §4§lLobby", "sidebar: 13 §7» §eBob", "sidebar: 10 §7» §e42")), s.toString());
		// Each entry is the slot digit, a space, then the expected name; toString appends the
		// stack size.
		String[] items = {"0 §7» §dNavigator", "2 §7» §eHide players", "7 §7» §dLobby Switch", "8 §7» §cGadgets"};
		for (String i : items) {
			assertEquals(i.substring(2) + " x1", b.getInventory().getItem(Integer.parseInt(i.substring(0, 1))).toString());
		}
		assertEquals(10.0, b.getHealthScale());

		// Firing the join event again on a hungry creative Alice checks that the join handler
		// resets food to 20 and the mode to ADVENTURE.
		a.setFoodLevel(3);
		a.setGameMode(GameMode.CREATIVE);
		server.getPluginManager().callEvent(new PlayerJoinEvent(a, ""));
		assertEquals(20, a.getFoodLevel());
		assertEquals(GameMode.ADVENTURE, a.getGameMode());
	}

	@Test
	void navigatorTeleportsToWarps() {
		server.op("Alice");
		CraftPlayer a = join("Alice"), b = join("Bob");
		server.walk(a, 3, 65, 7);
		seen(a);
		// One name saves the warp at Alice's spot (3,65,7); no name and two names both give the
		// usage line; Bob lacks the permission.
		server.command(a, "/setlobbywarp game0");
		server.command(a, "/setlobbywarp");
		server.command(a, "/setlobbywarp game1 x");
		server.command(b, "/setlobbywarp game1");
		String u = P + "§cUsage§7: /setlobbywarp <name>";
		assertEquals("[" + P + "§aThe warp has been set§7: §egame0, " + u + ", " + u + "]", seen(a).toString());
		assertTrue(seen(b).contains(P + "§cYou do not have permission to do that§7!"));
		// Alice walks away first so the teleport back to (3,65,7) shows up.
		server.walk(a, 0, 64, 0);
		server.hold(a, 0);
		server.use(a);
		List<String> s = seen(a);
		assertEquals("inventory: §7» §dNavigator", s.get(0));
		assertEquals("  slot 1: §cGame0 x1", s.get(2));
		assertTrue(s.containsAll(Arrays.asList("  slot 21: §cGame20 x1", "  slot 22: §aLobby x1")), s.toString());
		// The click is cancelled and still teleports and closes the menu.
		assertTrue(server.click(a, 1).isCancelled());
		assertEquals("[teleport: 3.0 65.0 7.0, close inventory]", seen(a).toString());
		server.use(a);
		seen(a);
		// Slot 2 is game1, never saved, so the click reports the missing warp and closes the menu.
		server.click(a, 2);
		assertEquals("[" + P + "§cThis warp has not been set§7!, close inventory]", seen(a).toString());
	}

	@Test
	void spawnTeleportsToTheLobbySpawn() {
		server.op("Alice");
		CraftPlayer a = join("Alice"), b = join("Bob");
		// Bob, not an op, is not shown the setlobbyspawn hint.
		assertFalse(seen(b).toString().contains("setlobbyspawn"));
		server.command(b, "/spawn");
		server.command(b, "/setlobbyspawn");
		assertEquals("[" + P + "§cThis warp has not been set§7!, " + P + "§cYou do not have permission to do that§7!]", seen(b).toString());
		server.walk(a, -4, 80, 12);
		seen(a);
		server.command(a, "/setlobbyspawn");
		assertEquals("[" + P + "§aThe lobby spawn has been set§7!]", seen(a).toString());
		server.command(b, "/spawn");
		// Bob's /spawn now reaches where Alice saved it and confirms with a message.
		assertEquals("[teleport: -4.0 80.0 12.0, " + P + "§aYou have been teleported to the lobby spawn§7!]", seen(b).toString());
	}

	@Test
	void playerHiderHidesAndShowsEveryone() {
		CraftPlayer a = join("Alice"), b = join("Bob"), c = join("Carl");
		seen(a);
		// Slot 2 holds the hider item; its menu offers Show all in slot 2 and Hide all in slot 6.
		server.hold(a, 2);
		server.use(a);
		List<String> s = seen(a);
		assertTrue(s.containsAll(Arrays.asList("inventory: §7» §eHide players", "  slot 2: §aShow all x1", "  slot 6: §5Hide all x1")), s.toString());
		server.click(a, 6);
		// Hide all cuts visibility both ways between Alice and the others but leaves Bob and Carl
		// seeing each other.
		assertFalse(a.canSee(b) || b.canSee(a) || a.canSee(c) || c.canSee(a));
		assertTrue(b.canSee(c) && c.canSee(b));
		assertTrue(seen(a).contains(P + "§eAll players are hidden now§7!"));
		server.use(a);
		server.click(a, 2);
		assertTrue(a.canSee(b) && b.canSee(a) && a.canSee(c) && c.canSee(a));
		assertTrue(seen(a).contains(P + "§aAll players are visible again§7!"));
	}

	@Test
	void buildModeLetsOnlyBuildersBreakAndPlace() {
		// Alice gets lobby.build without being op, so the permission alone allows /build.
		server.perm("Alice", "lobby.build");
		CraftPlayer a = join("Alice"), b = join("Bob");
		seen(a);
		seen(b);
		server.setBlock(1, 60, 1, 1);
		// The permission alone does not allow breaking; build mode must be on.
		assertTrue(server.breakBlock(a, 1, 60, 1).isCancelled());
		server.command(b, "/build");
		assertEquals("[" + P + "§cYou do not have permission to do that§7!]", seen(b).toString());
		assertTrue(server.breakBlock(b, 1, 60, 1).isCancelled());
		// Id 4 is COBBLESTONE.
		assertTrue(server.place(b, 2, 60, 1, 4).isCancelled());
		server.command(a, "/build");
		assertEquals("[gamemode: CREATIVE, " + P + "§aYou can build now§7!]", seen(a).toString());
		assertFalse(server.breakBlock(a, 1, 60, 1).isCancelled());
		assertFalse(server.place(a, 2, 60, 1, 4).isCancelled());
		server.command(a, "/build");
		assertEquals("[gamemode: ADVENTURE, " + P + "§cYou can no longer build§7!]", seen(a).toString());
		assertTrue(server.breakBlock(a, 2, 60, 1).isCancelled());
		// Build mode is turned on once more; after joining again, breaking is cancelled, so it
		// does not carry into the new join.
		server.command(a, "/build");
		a = join("Alice");
		assertTrue(server.breakBlock(a, 2, 60, 1).isCancelled());
	}

	@Test
	void flyAndGamemode() {
		server.op("Alice");
		CraftPlayer a = join("Alice"), b = join("Bob");
		seen(a);
		seen(b);
		server.command(a, "/fly");
		assertTrue(a.getAllowFlight());
		server.command(a, "/fly");
		// 1 maps to CREATIVE; 9 lies outside 0-3 and x is no number, so both give the usage line.
		server.command(a, "/gamemode 1");
		server.command(a, "/gamemode 9");
		server.command(a, "/gamemode x");
		assertEquals(Arrays.asList("flight: on", P + "§aYou can fly now§7!", "flight: off", P + "§cYou can no longer fly§7!",
				"gamemode: CREATIVE", P + "§aYour game mode is now §eCREATIVE", P + "§cUsage§7: /gamemode <0-3>",
				P + "§cUsage§7: /gamemode <0-3>"), seen(a));
		assertEquals(GameMode.CREATIVE, a.getGameMode());
		// Without op Bob is refused both, and his flight and ADVENTURE mode stay unchanged.
		server.command(b, "/fly");
		server.command(b, "/gamemode 1");
		assertEquals(GameMode.ADVENTURE, b.getGameMode());
		assertFalse(b.getAllowFlight());
		assertEquals("[" + P + "§cYou do not have permission to do that§7!, " + P + "§cYou do not have permission to do that§7!]", seen(b).toString());
	}
}
