/*
 * Drives the lobby through a simulated server and checks both what players receive and the rows
 * left in the database. Each test joins players, calls seen once before acting so that a later
 * comparison covers only the new output, then runs commands or clicks and checks the next seen
 * output and the query results. The cases cover setting and giving coins, buying gadgets, the
 * cookie clicker and its shop, and storing teams.
 */
package de.fenlanix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class CoinsAndCookiesTest extends LobbyTest {

	/**
	 * The message prefix as players receive it, with the colour codes already turned into section
	 * signs.
	 */
	static final String P = "§7[§dLobby§7] ";

	static String id(CraftPlayer p) {
		return p.getUniqueId().toString();
	}

	/**
	 * query yields the first column of the result and is compared with ints, strings or null; a
	 * fresh player reads 0 coins, not null.
	 */
	static Object coins(CraftPlayer p) throws Exception {
		return query("SELECT coins FROM players WHERE uuid = ?", id(p));
	}

	static Object cookies(CraftPlayer p) throws Exception {
		return query("SELECT cookies FROM playercookies WHERE uuid = ?", id(p));
	}

	/**
	 * Builds the expected chat lines: each text becomes "message: " plus the prefix plus the text,
	 * so msg("x") gives one line ending in the prefix followed by x.
	 */
	static List<String> msg(String... texts) {
		String[] l = texts.clone();
		for (int i = 0; i < l.length; i++) {
			l[i] = "message: " + P + l[i];
		}
		return Arrays.asList(l);
	}

	/**
	 * Writes the balance straight into the table, without the command's message or sidebar
	 * refresh.
	 */
	void setCoins(CraftPlayer p, int coins) throws Exception {
		sql("UPDATE players SET coins = ? WHERE uuid = ?", coins, id(p));
	}

	/** Gadgets join item, then the given slots of the menus it leads to. */
	void shop(CraftPlayer p, int... slots) {
		// Selects hotbar slot 8 and uses the held item; each following slot is then clicked in
		// whatever menu is open at that moment.
		server.hold(p, 8);
		server.use(p);
		for (int s : slots) {
			server.click(p, s);
		}
	}

	@Test
	void setCoinsShowsInCoinsAndSidebar() throws Exception {
		server.op("Alice");
		CraftPlayer alice = join("Alice"), bob = join("Bob");
		seen(alice);
		seen(bob);
		server.command(alice, "/setcoins Bob 600");
		assertTrue(seen(alice).contains("message: " + P + "§eBob §7now has §e600 §7coins"));
		// Bob's sidebar already shows 600 because /setcoins rebuilds every online sidebar.
		assertTrue(seen(bob).contains("sidebar: 10 §7» §e600"));
		server.command(bob, "/coins");
		assertEquals(msg("§7You have §e600 §7coins"), seen(bob));
	}

	@Test
	void presentMovesCoinsButNoMoreThanTheSenderHas() throws Exception {
		CraftPlayer alice = join("Alice"), bob = join("Bob");
		setCoins(bob, 600);
		seen(alice);
		seen(bob);
		server.command(bob, "/present Alice 200");
		assertTrue(seen(bob).contains("message: " + P + "§7You gave §eAlice 200 §7coins"));
		assertTrue(seen(alice).contains("message: " + P + "§eBob §7gave you §e200 §7coins"));
		// 600 - 200 leaves Bob 400, so 401 is one more than he has; it is refused and both
		// balances stay as they were.
		server.command(bob, "/present Alice 401");
		assertEquals(msg("§cYou do not have enough coins§7!"), seen(bob));
		assertEquals(Arrays.asList(400, 200), Arrays.asList(coins(bob), coins(alice)));
	}

	@Test
	void setCoinsAnswersUsageAndPlayerNotFound() throws Exception {
		server.op("Alice");
		CraftPlayer alice = join("Alice");
		seen(alice);
		// "many" fails to parse and gives the usage, and Carl is not online and gives not found,
		// so nothing is written and Alice keeps 0.
		server.command(alice, "/setcoins Alice many");
		server.command(alice, "/setcoins Carl 5");
		assertEquals(msg("§cUsage§7: /setcoins <player> <amount>", "§cThis player was not found§7!"), seen(alice));
		assertEquals(0, coins(alice));
	}

	@Test
	void leatherArmorIsBoughtOnceThenEquippedButNotWithTooFewCoins() throws Exception {
		CraftPlayer alice = join("Alice");
		// 499 is one below the armor's price: the purchase at 600 below leaves 100, so the price
		// is 500.
		setCoins(alice, 499);
		seen(alice);
		shop(alice, 2, 36);
		assertTrue(seen(alice).contains("message: " + P + "§cYou do not have enough coins§7!"));
		assertEquals(499, coins(alice));
		assertNull(query("SELECT gadget FROM playergadgets"));
		setCoins(alice, 600);
		shop(alice, 2, 36);
		assertTrue(seen(alice).contains("message: " + P + "§aYou have bought this gadget§7!"));
		assertEquals("leatherarmor", query("SELECT gadget FROM playergadgets WHERE uuid = ?", id(alice)));
		// The third click finds the gadget already owned and equips it without charging again, so
		// the balance stays at 100.
		shop(alice, 2, 36);
		assertTrue(seen(alice).contains("message: " + P + "§eYou already have this gadget§7, §eit is equipped now§7!"));
		assertEquals("§cLeather Armor x1", alice.getInventory().getHelmet().toString());
		assertEquals(301, alice.getInventory().getBoots().getTypeId());
		assertEquals(100, coins(alice));
	}

	@Test
	void theHeadPickedIsTheHeadBought() throws Exception {
		CraftPlayer alice = join("Alice");
		setCoins(alice, 9000);
		// Slot 4 and then slot 0 open the heads menu; slot 12 there opens the head choice, and
		// slot 2 buys head3 for 500 of the 9000 coins.
		shop(alice, 4, 0);
		assertEquals("§cHeads", alice.getOpenTop().getTitle());
		server.click(alice, 12);
		assertEquals("§7Choose a Head", alice.getOpenTop().getTitle());
		server.click(alice, 2);
		// GROUP_CONCAT joins all of Alice's gadget rows, so the equality also proves that only one
		// gadget was bought.
		assertEquals("head3", query("SELECT GROUP_CONCAT(gadget) FROM playergadgets WHERE uuid = ?", id(alice)));
		assertEquals(8500, coins(alice));
	}

	@Test
	void markedSkullCountsClicks() throws Exception {
		server.op("Alice");
		CraftPlayer alice = join("Alice");
		server.setBlock(0, 65, 3, 144);
		server.setBlock(0, 65, -3, 1);
		// Yaw 180 faces the block at z -3, so /setcookieclicker finds no skull and the punch on z
		// 3 counts nothing.
		server.walk(alice, 0.5, 64, 0.5, 180, 0);
		seen(alice);
		server.command(alice, "/setcookieclicker");
		server.punch(alice, 0, 65, 3);
		assertEquals(msg("§cYou have to look at a cookie head§7!"), seen(alice));
		assertEquals(0, cookies(alice));
		// Turning to yaw 0 faces the block at z 3, which becomes the clicker; each punch then adds
		// one cookie, reported in chat and in the action bar.
		server.walk(alice, 0.5, 64, 0.5, 0, 0);
		server.command(alice, "/setcookieclicker");
		server.punch(alice, 0, 65, 3);
		server.punch(alice, 0, 65, 3);
		assertEquals(Arrays.asList("message: " + P + "§aThis skull is a cookie clicker now§7!",
				"message: " + P + "§7Cookies§8: §e1", "actionbar: " + P + "§7Cookies§8: §e1",
				"message: " + P + "§7Cookies§8: §e2", "actionbar: " + P + "§7Cookies§8: §e2"), seen(alice));
		assertEquals(2, cookies(alice));
	}

	@Test
	void cookieShopTradesHundredCookiesForTenCoins() throws Exception {
		CraftPlayer alice = join("Alice");
		// With 150 cookies the profile lore shows 150, and one trade of 100 for 10 coins leaves
		// 50, too few for a second trade.
		sql("UPDATE playercookies SET cookies = 150 WHERE uuid = ?", id(alice));
		server.command(alice, "/cookies");
		// In the menu config used here, slot 2 holds the profile head and slot 4 the shop item.
		assertEquals(Arrays.asList("§7Cookies: §a150"), alice.getOpenTop().getItem(2).getItemMeta().getLore());
		server.click(alice, 4);
		assertEquals("§cCookie§8-§cShop", alice.getOpenTop().getTitle());
		seen(alice);
		server.click(alice, 21);
		assertTrue(seen(alice).contains("message: " + P + "§7You traded §e100 §7cookies for §e10 §7coins"));
		assertEquals(Arrays.asList(50, 10), Arrays.asList(cookies(alice), coins(alice)));
		server.command(alice, "/cookies");
		server.click(alice, 4);
		server.click(alice, 21);
		assertTrue(seen(alice).contains("message: " + P + "§cYou do not have enough cookies§7!"));
		assertEquals(Arrays.asList(50, 10), Arrays.asList(cookies(alice), coins(alice)));
	}

	@Test
	void teamAddStoresTheTeamOfAnOnlinePlayer() throws Exception {
		// Alice gets only the permission and not operator status, which is enough for /team add.
		server.perm("Alice", "lobby.setup");
		CraftPlayer alice = join("Alice"), bob = join("Bob");
		seen(alice);
		server.command(alice, "/team add Bob red");
		assertEquals("red", query("SELECT team FROM playerteams WHERE uuid = ?", id(bob)));
		server.command(alice, "/team add Nobody red");
		assertEquals(msg("§cThis player was not found§7!"), seen(alice));
		// The console can run the command too, and it writes Alice's team the same way.
		server.dispatch(server.console, "/team add Alice blue");
		assertEquals("blue", query("SELECT team FROM playerteams WHERE uuid = ?", id(alice)));
	}
}
