// Stand-in for the Spigot 1.8.8 server: an online player; what the client would show is kept as lines in seen.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.*;
import org.bukkit.util.Vector;

public class CraftPlayer implements Player {
	/** The lines this player saw, in order, e.g. "message: hi". */
	public final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
	private final CraftServer server;
	private final String name;
	private final EntityPlayer handle = new EntityPlayer(seen);
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<String> hidden = new HashSet<String>();
	private Location location, compassTarget;
	private Inventory open;
	private int food = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double maxHealth = 20, healthScale = 20;
	private Scoreboard scoreboard;
	private Vector velocity = new Vector(0, 0, 0);
	private boolean allowFlight, flying;

	public CraftPlayer(CraftServer server, String name) {
		this.server = server;
		this.name = name;
		location = new Location(server.world, 0.5, 64, 0.5);
		scoreboard = server.getScoreboardManager().getMainScoreboard();
	}
	public EntityPlayer getHandle() { return handle; }
	/** Returns and forgets the lines seen so far. */
	public List<String> drain() {
		synchronized (seen) { List<String> l = new ArrayList<String>(seen); seen.clear(); return l; }
	}
	/** The open inventory (not the player's own), or null. */
	public Inventory getOpenTop() { return open; }
	/** Moves without a teleport. */
	public void moveTo(Location to) { location = to.clone(); }

	public String getName() { return name; }
	public String getDisplayName() { return name; }
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
	public EntityType getType() { return EntityType.PLAYER; }
	public CraftServer getServer() { return server; }
	public void sendMessage(String message) { seen.add("message: " + message); }
	public boolean isOp() { return server.isOp(name); }
	public boolean hasPermission(String node) { return server.hasPermission(name, node); }
	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.getItemInHand(); }
	public Location getLocation() { return location.clone(); }
	public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }
	/**
	 * No PlayerTeleportEvent fires here, so listeners cannot cancel or change the teleport as they
	 * can on Bukkit.
	 */
	public boolean teleport(Location to) {
		moveTo(to); // null throws, as on the server
		seen.add("teleport: " + to.getX() + " " + to.getY() + " " + to.getZ());
		return true;
	}
	public void playSound(Location at, Sound sound, float volume, float pitch) { seen.add("sound: " + sound); }
	public int getFoodLevel() { return food; }
	public void setFoodLevel(int level) { food = level; }
	public GameMode getGameMode() { return gameMode; }
	/** As on the server, creative and spectator may fly, the others not. */
	public void setGameMode(GameMode mode) {
		if (mode == gameMode) return;
		// No PlayerGameModeChangeEvent fires here, whereas Bukkit lets listeners cancel the
		// change.
		gameMode = mode;
		allowFlight = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
		flying = mode == GameMode.SPECTATOR || flying && allowFlight;
		seen.add("gamemode: " + mode);
	}
	public double getMaxHealth() { return maxHealth; }
	/**
	 * Any value is taken, where Bukkit throws for a max health of zero or less and lowers the
	 * current health to fit.
	 */
	public void setMaxHealth(double health) { maxHealth = health; }
	public double getHealthScale() { return healthScale; }
	/**
	 * Bukkit throws for a scale of zero or less; this stub takes any value.
	 */
	public void setHealthScale(double scale) { healthScale = scale; }
	public Location getCompassTarget() { return compassTarget; }
	public void setCompassTarget(Location target) { compassTarget = target; }
	public void openInventory(Inventory inv) {
		// No InventoryOpenEvent or InventoryCloseEvent fires here or in closeInventory, unlike
		// Bukkit.
		open = inv;
		seen.add("inventory: " + inv.getTitle());
		for (int i = 0; i < inv.getSize(); i++) if (inv.getItem(i) != null) seen.add("  slot " + i + ": " + inv.getItem(i));
	}
	public void closeInventory() {
		if (open != null) seen.add("close inventory");
		open = null;
	}
	public void hidePlayer(Player o) { if (o != this && hidden.add(o.getName().toLowerCase())) seen.add("hide player: " + o.getName()); }
	public void showPlayer(Player o) { if (hidden.remove(o.getName().toLowerCase())) seen.add("show player: " + o.getName()); }
	public boolean canSee(Player o) { return !hidden.contains(o.getName().toLowerCase()); }
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		if (!server.getMessenger().isOutgoingChannelRegistered(source, channel))
			throw new IllegalArgumentException(source.getName() + " has not registered the outgoing channel " + channel);
		String line = "plugin message: " + channel;
		try {
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
			while (in.available() > 0) line += " " + in.readUTF();
		} catch (IOException e) {
			line = "plugin message: " + channel + " (" + message.length + " bytes)";
		}
		seen.add(line);
	}
	public Scoreboard getScoreboard() { return scoreboard; }
	/** Shows the sidebar: "sidebar title: <name>", then "sidebar: <score> <entry>" from the top. */
	public void setScoreboard(Scoreboard board) {
		if (board == null) throw new IllegalArgumentException("Scoreboard cannot be null");
		scoreboard = board;
		Objective o = board.getObjective(DisplaySlot.SIDEBAR);
		if (o == null) return;
		seen.add("sidebar title: " + o.getDisplayName());
		List<Score> scores = new ArrayList<Score>();
		for (Score s : o.getScores()) if (s.isScoreSet()) scores.add(s);
		Collections.sort(scores, (x, y) -> y.getScore() - x.getScore());
		for (Score s : scores) seen.add("sidebar: " + s.getScore() + " " + s.getEntry());
	}
	public Vector getVelocity() { return velocity.clone(); }
	public void setVelocity(Vector v) { velocity = v.clone(); seen.add("velocity: " + v); }
	public boolean getAllowFlight() { return allowFlight; }
	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
		flying &= flight;
		seen.add("flight: " + (flight ? "on" : "off"));
	}
	public boolean isFlying() { return flying; }
	public void setFlying(boolean value) {
		if (value && !allowFlight) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		flying = value;
	}
	/** Walks the look line from the eyes to the first non-transparent block (only air is, for a null set). */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		Location eye = getEyeLocation();
		Vector d = eye.getDirection();
		Block b = null;
		// Samples the line every 0.05 blocks, so a ray through a corner can skip a block that
		// Bukkit's block iterator would hit; Bukkit also caps the distance at 120.
		for (double t = 0; t <= maxDistance; t += 0.05) {
			b = new Location(eye.getWorld(), eye.getX() + d.getX() * t, eye.getY() + d.getY() * t, eye.getZ() + d.getZ() * t).getBlock();
			if (transparent == null ? b.getTypeId() != 0 : !transparent.contains(b.getType())) return b;
		}
		return b;
	}
}
