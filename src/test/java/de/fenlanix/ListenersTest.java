/*
 * Drives the lobby plug-in's event listeners through the test server and checks their effects:
 * chat formatting and its config switch, quit announcements, the lobby switcher, the premium join
 * check, build protection, cancelled world events, jump pads, the server-list ping and unknown
 * commands. Each test joins players through LobbyTest.join and drains their earlier output with
 * seen(), so each assertion covers only new lines. It then fires commands, clicks or raw events.
 * Raw cancellable events go through cancelled(), which reads the flag after every listener has
 * run.
 */
package de.fenlanix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.fenlanix.main.Main;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.ItemFrame;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ListenersTest extends LobbyTest {

	/**
	 * Prefix the plug-in puts before its own messages, used to build expected lines.
	 */
	static final String P = "§7[§dLobby§7] ";

	<E extends Event & Cancellable> boolean cancelled(E e) {
		// Dispatch reaches every registered listener before returning, so isCancelled afterwards
		// is their combined verdict; the Cancellable bound limits this helper to events that carry
		// the flag.
		server.getPluginManager().callEvent(e);
		return e.isCancelled();
	}

	@Test
	void chatShowsTheRankPrefixAndCanBeTurnedOff() {
		// The rank3 permission gives Alice the Rank3 prefix, Olli as op gets a dark red name, and
		// Bob, with neither, gets the default blue.
		server.perm("Alice", "lobby.chat.rank3");
		server.op("Olli");
		CraftPlayer alice = join("Alice"), olli = join("Olli"), bob = join("Bob");
		// Drains Bob's join lines so the assertion below sees only the three chat lines.
		seen(bob);
		server.chat(alice, "hi");
		server.chat(olli, "hi");
		// The percent sign checks that such text still arrives verbatim.
		server.chat(bob, "100% sure");
		assertEquals(Arrays.asList("message: §aRank3 §8|§9 Alice §7» hi", "message: §4Olli §7» hi",
				"message: §9Bob §7» 100% sure"), seen(bob));
		// Set on the live config without a reload, so the listener reads this flag on each chat
		// event; the chat is then cancelled and Bob receives nothing.
		Main.getInstance().getConfig().set("Config.Lobby.Chat.enableChat", false);
		assertTrue(server.chat(alice, "hi").isCancelled());
		assertEquals(Collections.emptyList(), seen(bob));
	}

	@Test
	void quitIsAnnouncedAndEndsBuildMode() {
		server.op("Alice");
		CraftPlayer alice = join("Alice"), bob = join("Bob");
		// Alice is put into build mode before quitting, so the cancelled placement after her
		// rejoin shows that quitting ends it.
		server.command(alice, "/build");
		seen(bob);
		server.quit("Alice");
		assertEquals(Arrays.asList("message: §7« §cAlice §7left the lobby"), seen(bob));
		alice = join("Alice");
		assertTrue(server.place(alice, 3, 64, 3, 1).isCancelled());
	}

	@Test
	void lobbySwitcherSendsToTheChosenServer() {
		CraftPlayer alice = join("Alice");
		seen(alice);
		// Slot 7 holds the lobby-switch item; using it opens the menu whose title is Alice's first
		// new line.
		server.hold(alice, 7);
		server.use(alice);
		List<String> menu = seen(alice);
		assertEquals("inventory: §7» §dLobby Switch", menu.get(0));
		assertTrue(menu.contains("  slot 12: §aLobby§7-§a2 x2"));
		// Clicking the Lobby-2 entry must produce a BungeeCord Connect request for server-2.
		server.click(alice, 12);
		assertTrue(seen(alice).contains("plugin message: BungeeCord Connect server-2"));
	}

	@Test
	void premiumLobbyTurnsAwayPlayersWithoutThePermission() {
		// server.join skips the lobby.connect.premium permission that LobbyTest.join grants, so
		// with the default config Bob is kicked and no player comes back; his kick is read from
		// the record kept under the lower-cased name.
		assertNull(server.join("Bob"));
		assertEquals(Arrays.asList("kick: §cThis lobby is for premium players only§7!"), server.known.get("bob").drain());
		assertNotNull(join("Carl"));
	}

	/**
	 * Places SOIL (id 60) to step on and STONE (id 1) to break, plus a frame holding stone, then
	 * returns nine flags in fixed order: place, break, drop, pickup, click, physical use of the
	 * soil, bed, item frame, armor stand.
	 */
	List<Boolean> guarded(CraftPlayer p) {
		server.setBlock(3, 63, 3, 60);
		server.setBlock(4, 63, 4, 1);
		ItemFrame frame = new ItemFrame(p.getLocation());
		frame.setItem(new ItemStack(1, 1));
		return Arrays.asList(server.place(p, 5, 64, 5, 1).isCancelled(), server.breakBlock(p, 4, 63, 4).isCancelled(),
				cancelled(new PlayerDropItemEvent(p)), cancelled(new PlayerPickupItemEvent(p)),
				server.click(p, 0).isCancelled(),
				cancelled(new PlayerInteractEvent(p, Action.PHYSICAL, null, server.world.getBlockAt(3, 63, 3))),
				cancelled(new PlayerBedEnterEvent(p, server.world.getBlockAt(6, 64, 6))),
				cancelled(new PlayerInteractAtEntityEvent(p, frame)),
				cancelled(new PlayerInteractAtEntityEvent(p, new ArmorStand(p.getLocation()))));
	}

	@Test
	void onlyBuildersChangeTheLobby() {
		server.op("Alice");
		CraftPlayer alice = join("Alice"), bob = join("Bob");
		server.command(alice, "/build");
		// Bob is not building, so all nine are cancelled; Alice in build mode gets all nine
		// through.
		assertEquals(Collections.nCopies(9, true), guarded(bob));
		assertEquals(Collections.nCopies(9, false), guarded(alice));
		Main.getInstance().getConfig().set("Config.canBreakAndPlace", true);
		assertFalse(server.breakBlock(bob, 1, 60, 1).isCancelled());
		// A break that arrives already cancelled stays cancelled even with canBreakAndPlace on.
		BlockBreakEvent protectedBreak = new BlockBreakEvent(server.world.getBlockAt(1, 61, 1), bob);
		protectedBreak.setCancelled(true);
		assertTrue(cancelled(protectedBreak));
	}

	@Test
	void noDamageHungerRainAchievementsOrSpawns() {
		CraftPlayer bob = join("Bob");
		// Damage, hunger, weather, achievements and creature spawns are cancelled for a player
		// with no special rights.
		assertTrue(cancelled(new EntityDamageEvent(bob)));
		assertTrue(cancelled(new FoodLevelChangeEvent(bob)));
		assertTrue(cancelled(new WeatherChangeEvent()));
		assertTrue(cancelled(new PlayerAchievementAwardedEvent(bob)));
		assertTrue(cancelled(new CreatureSpawnEvent(new ArmorStand(bob.getLocation()))));
	}

	@Test
	void jumpPadLaunchesOnlyOverItsBlock() {
		CraftPlayer alice = join("Alice");
		// Id 70 is STONE_PLATE and 152 REDSTONE_BLOCK, so (5,64,5) is a pad over its block, while
		// the plate at (8,64,8) has nothing under it.
		server.setBlock(5, 64, 5, 70);
		server.setBlock(5, 63, 5, 152);
		server.setBlock(8, 64, 8, 70);
		seen(alice);
		// Crossing the plate without the block below, then walking away, launches nothing.
		server.walk(alice, 8.5, 64, 8.5);
		server.walk(alice, 2.5, 64, 2.5);
		assertEquals(Collections.emptyList(), seen(alice));
		// the listener reads where the player stands as a move begins, so the move after the step
		// onto the pad launches, as a client sends moves many times a second
		server.walk(alice, 5.5, 64, 5.5);
		server.walk(alice, 5.6, 64, 5.5);
		// The string comparison tells -0.0 from 0.0, so the sign of the x velocity is part of the
		// check.
		assertEquals(Arrays.asList("velocity: -0.0 1.0 3.0", "sound: BAT_TAKEOFF"), seen(alice));
	}

	@Test
	void serverListShowsTheMotdAndMaxPlayers() {
		ServerListPingEvent ping = server.ping();
		assertEquals("§dLobby §7- §eWelcome!\n§7Have fun on our server", ping.getMotd());
		assertEquals(100, ping.getMaxPlayers());
	}

	@Test
	void unknownCommandsGetThePluginsAnswer() {
		CraftPlayer alice = join("Alice");
		seen(alice);
		// A command no plugin registers gets the plug-in's prefixed reply.
		server.command(alice, "/nosuchcommand");
		assertEquals(Arrays.asList("message: " + P + "§cThis command does not exist§7!"), seen(alice));
		// No lobby spawn is saved on fresh data, so /spawn reports the missing warp.
		server.command(alice, "/spawn");
		assertEquals(Arrays.asList("message: " + P + "§cThis warp has not been set§7!"), seen(alice));
	}
}
