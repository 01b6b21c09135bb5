// Stand-in for the Spigot 1.8.8 server: a console reading one action per line and printing what each player sees.
package org.bukkit.craftbukkit;

import java.io.*;
import java.util.*;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;
import org.bukkit.event.server.ServerListPingEvent;

public final class Console {
	private static final List<String> VERBS = Arrays.asList("chat", "hold", "use", "click", "walk", "punch", "break", "place");

	public static void main(String[] args) throws IOException {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
		System.setErr(System.out); // keeps log lines in order with the players' lines
		CraftServer server = new CraftServer();
		server.start();
		print(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
			if (line.trim().isEmpty()) continue;
			System.out.println("> " + line.trim());
			try {
				run(server, line.trim());
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
			print(server);
		}
		server.shutdown();
		print(server);
		System.exit(0);
	}
	private static void print(CraftServer server) {
		for (CraftPlayer p : server.known.values()) for (String l : p.drain()) System.out.println("[" + p.getName() + "] " + l);
	}
	private static void run(CraftServer s, String line) {
		String[] w = line.split("\\s+");
		String rest = line.substring(w[0].length()).trim();
		switch (w[0]) {
			case "join": s.join(w[1]); return;
			case "quit": if (s.getPlayer(w[1]) != null) s.quit(w[1]); else System.out.println("error: " + w[1] + " is not online"); return;
			case "op": s.op(w[1]); return;
			case "perm": s.perm(w[1], w[2]); return;
			case "block": s.setBlock(i(w[1]), i(w[2]), i(w[3]), i(w[4])); return;
			case "console": s.dispatch(s.console, rest); return;
			case "ping": ServerListPingEvent e = s.ping(); System.out.println("motd: " + e.getMotd() + "\nmax players: " + e.getMaxPlayers()); return;
		}
		if (w.length < 2 || !rest.startsWith("/") && !VERBS.contains(w[1])) { System.out.println("error: unknown action: " + line); return; }
		CraftPlayer p = s.getPlayer(w[0]);
		if (p == null) { System.out.println("error: " + w[0] + " is not online"); return; }
		Object e;
		if (rest.startsWith("/")) { s.command(p, rest); return; }
		else if (w[1].equals("chat")) e = s.chat(p, rest.substring(4).trim());
		else if (w[1].equals("hold")) {
			s.hold(p, i(w[2]));
			ItemStack h = p.getItemInHand();
			System.out.println("[" + p.getName() + "] holding: " + (h.hasItemMeta() ? h.getItemMeta().getDisplayName() : h.getType()));
			return;
		}
		else if (w[1].equals("use")) e = s.use(p);
		else if (w[1].equals("click")) e = s.click(p, i(w[2]));
		else if (w[1].equals("walk") && w.length > 6) e = s.walk(p, d(w[2]), d(w[3]), d(w[4]), (float) d(w[5]), (float) d(w[6]));
		else if (w[1].equals("walk")) e = s.walk(p, d(w[2]), d(w[3]), d(w[4]));
		else if (w[1].equals("punch")) e = s.punch(p, i(w[2]), i(w[3]), i(w[4]));
		else if (w[1].equals("break")) e = s.breakBlock(p, i(w[2]), i(w[3]), i(w[4]));
		else e = s.place(p, i(w[2]), i(w[3]), i(w[4]), i(w[5]));
		// a cancelled action is said, so that the person at the console sees what the lobby refused
		if (((Cancellable) e).isCancelled()) System.out.println("[" + p.getName() + "] cancelled: " + w[1]);
	}
	private static int i(String s) { return Integer.parseInt(s); }
	private static double d(String s) { return Double.parseDouble(s); }
}
