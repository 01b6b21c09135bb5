// Stand-in for the Spigot 1.8.8 server: the core that loads the plug-in and plays the players' actions.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.help.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class CraftServer implements Server {
	private static final Logger LOG = Logger.getLogger("Server");
	public final World world = new World("world");
	/** Every player that tried to join, by lower-case name; kicked and quit ones stay. */
	public final Map<String, CraftPlayer> known = new LinkedHashMap<String, CraftPlayer>();
	private final Map<String, CraftPlayer> online = new LinkedHashMap<String, CraftPlayer>();
	private final Set<String> ops = new HashSet<String>();
	private final Map<String, Set<String>> perms = new HashMap<String, Set<String>>();
	private final Map<String, String> permDefaults = new HashMap<String, String>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final PluginManager pluginManager = new PluginManager();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final Messenger messenger = new Messenger();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final HelpMap helpMap = new HelpMap();
	private JavaPlugin plugin;
	/** The server console: it holds every permission and prints what it is told. */
	public final CommandSender console = new CommandSender() {
		public void sendMessage(String message) { System.out.println("[console] message: " + message); }
		// Every node is granted here, where Bukkit's console, being op, is still refused nodes
		// whose default is false or not op.
		public boolean hasPermission(String node) { return true; }
		public boolean isOp() { return true; }
		public String getName() { return "CONSOLE"; }
		public Server getServer() { return CraftServer.this; }
	};

	public CraftServer() { Bukkit.setServer(this); }

	/** Loads the plug-in of plugin.yml, registers its commands and permissions, enables it. */
	public JavaPlugin start() {
		plugin = JavaPluginLoader.loadPlugin(this);
		PluginDescriptionFile d = plugin.getDescription();
		for (Map.Entry<String, Map<String, Object>> c : d.getCommands().entrySet()) {
			Object usage = c.getValue().get("usage");
			// The command's permission and aliases from plugin.yml are not read, so, unlike
			// Bukkit, nobody is refused a command for lacking its node.
			commands.put(c.getKey().toLowerCase(), new PluginCommand(c.getKey(), usage == null ? "/" + c.getKey() : usage.toString(), plugin));
			helpMap.addTopic(new HelpTopic("/" + c.getKey()));
		}
		// Only each node's default is read; children, which Bukkit grants along with their parent
		// node, are ignored.
		for (Map.Entry<String, Map<String, Object>> p : d.getPermissions().entrySet()) {
			Object def = p.getValue().get("default");
			permDefaults.put(p.getKey().toLowerCase(), def == null ? "op" : def.toString().toLowerCase());
		}
		LOG.info("Enabling " + d.getName() + " v" + d.getVersion());
		try {
			plugin.onEnable();
		} catch (Throwable t) {
			LOG.log(Level.SEVERE, "Error occurred while enabling " + d.getName(), t);
		}
		return plugin;
	}
	public void shutdown() {
		if (plugin == null) return;
		LOG.info("Disabling " + plugin.getName());
		try {
			plugin.onDisable();
		} catch (Throwable t) {
			LOG.log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), t);
		}
		plugin = null;
	}
	public JavaPlugin getPlugin() { return plugin; }

	public void op(String name) { ops.add(name.toLowerCase()); }
	public void perm(String name, String node) {
		if (!perms.containsKey(name.toLowerCase())) perms.put(name.toLowerCase(), new HashSet<String>());
		perms.get(name.toLowerCase()).add(node.toLowerCase());
	}
	public boolean isOp(String name) { return ops.contains(name.toLowerCase()); }
	/** Given to the player, else the plugin.yml default of the node, else op. */
	public boolean hasPermission(String name, String node) {
		Set<String> s = perms.get(name.toLowerCase());
		if (s != null && s.contains(node.toLowerCase())) return true;
		String def = permDefaults.get(node.toLowerCase());
		// Only the spellings true, op and not op are known here; Bukkit also takes aliases such as
		// notop or admin, which this stub grants to nobody.
		return def == null || def.equals("op") ? isOp(name) : def.equals("true") || def.equals("not op") && !isOp(name);
	}

	/** Login, then join; null when kicked. */
	public CraftPlayer join(String name) {
		if (online.containsKey(name.toLowerCase())) quit(name);
		CraftPlayer p = new CraftPlayer(this, name);
		known.put(name.toLowerCase(), p);
		PlayerLoginEvent login = new PlayerLoginEvent(p);
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			p.seen.add("kick: " + login.getKickMessage());
			return null;
		}
		online.put(name.toLowerCase(), p);
		PlayerJoinEvent e = new PlayerJoinEvent(p, "\u00a7e" + name + " joined the game");
		pluginManager.callEvent(e);
		broadcast(e.getJoinMessage());
		return p;
	}
	public void quit(String name) {
		CraftPlayer p = online.get(name.toLowerCase());
		if (p == null) throw new IllegalArgumentException(name + " is not online");
		PlayerQuitEvent e = new PlayerQuitEvent(p, "\u00a7e" + p.getName() + " left the game");
		pluginManager.callEvent(e);
		online.remove(name.toLowerCase());
		broadcast(e.getQuitMessage());
	}
	private void broadcast(String message) {
		if (message != null) for (CraftPlayer o : getOnlinePlayers()) o.sendMessage(message);
	}
	/** A "/cmd args" line. */
	public void command(CraftPlayer p, String line) {
		PlayerCommandPreprocessEvent e = new PlayerCommandPreprocessEvent(p, line);
		pluginManager.callEvent(e);
		if (e.isCancelled()) return;
		dispatch(p, e.getMessage());
	}
	/** Runs a "/cmd args" line for a player or the console, which has no preprocess event. */
	public void dispatch(CommandSender p, String line) {
		String[] words = line.replaceFirst("^/", "").split(" ");
		String label = words[0].toLowerCase();
		PluginCommand c = commands.get(label);
		if (c == null) {
			p.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			c.execute(p, label, Arrays.copyOfRange(words, 1, words.length));
		} catch (Throwable t) {
			LOG.log(Level.SEVERE, "Unhandled exception executing command '" + label + "'", t);
			p.sendMessage("\u00a7cAn internal error occurred while attempting to perform this command");
		}
	}
	public AsyncPlayerChatEvent chat(CraftPlayer p, String text) {
		AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, text);
		pluginManager.callEvent(e);
		// Sent on the calling thread to every online player, where Bukkit fires this event off the
		// main thread and sends only to the event's recipients.
		if (!e.isCancelled()) broadcast(String.format(e.getFormat(), p.getDisplayName(), e.getMessage()));
		return e;
	}
	public PlayerInteractEvent use(CraftPlayer p) { return interact(p, Action.RIGHT_CLICK_AIR, null); }
	public PlayerInteractEvent punch(CraftPlayer p, int x, int y, int z) { return interact(p, Action.LEFT_CLICK_BLOCK, world.getBlockAt(x, y, z)); }
	private PlayerInteractEvent interact(CraftPlayer p, Action action, Block block) {
		ItemStack hand = p.getItemInHand();
		return call(new PlayerInteractEvent(p, action, hand.getTypeId() == 0 ? null : hand, block));
	}
	public void hold(CraftPlayer p, int slot) { p.getInventory().setHeldItemSlot(slot); }
	/** A slot of the open inventory, or of the player's own when none is open. */
	public InventoryClickEvent click(CraftPlayer p, int slot) {
		return call(new InventoryClickEvent(p, p.getOpenTop() != null ? p.getOpenTop() : p.getInventory(), slot));
	}
	public PlayerMoveEvent walk(CraftPlayer p, double x, double y, double z) {
		return walk(p, x, y, z, p.getLocation().getYaw(), p.getLocation().getPitch());
	}
	public PlayerMoveEvent walk(CraftPlayer p, double x, double y, double z, float yaw, float pitch) {
		PlayerMoveEvent e = call(new PlayerMoveEvent(p, p.getLocation(), new Location(world, x, y, z, yaw, pitch)));
		if (!e.isCancelled()) p.moveTo(e.getTo());
		return e;
	}
	public BlockBreakEvent breakBlock(CraftPlayer p, int x, int y, int z) {
		BlockBreakEvent e = call(new BlockBreakEvent(world.getBlockAt(x, y, z), p));
		if (!e.isCancelled()) e.getBlock().setTypeId(0);
		return e;
	}
	public BlockPlaceEvent place(CraftPlayer p, int x, int y, int z, int id) {
		// The event sees the block before the change; in CraftBukkit the block is already placed
		// when BlockPlaceEvent fires and is put back on cancel.
		BlockPlaceEvent e = call(new BlockPlaceEvent(world.getBlockAt(x, y, z), p));
		if (!e.isCancelled()) e.getBlock().setTypeId(id);
		return e;
	}
	public void setBlock(int x, int y, int z, int id) { world.getBlockAt(x, y, z).setTypeId(id); }
	public ServerListPingEvent ping() { return call(new ServerListPingEvent("A Minecraft Server", 20)); }
	private <E extends org.bukkit.event.Event> E call(E e) { pluginManager.callEvent(e); return e; }

	public PluginManager getPluginManager() { return pluginManager; }
	public Collection<CraftPlayer> getOnlinePlayers() { return Collections.unmodifiableList(new ArrayList<CraftPlayer>(online.values())); }
	public CraftPlayer getPlayer(String name) { return online.get(name.toLowerCase()); }
	public World getWorld(String name) {
		if (name == null) throw new IllegalArgumentException("name cannot be null");
		return name.equalsIgnoreCase(world.getName()) ? world : null;
	}
	public Inventory createInventory(InventoryHolder owner, int size) { return createInventory(owner, size, "Chest"); }
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size % 9 != 0) throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
		return new Inventory(size, title);
	}
	public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
	public Messenger getMessenger() { return messenger; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public HelpMap getHelpMap() { return helpMap; }
	public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }
}
