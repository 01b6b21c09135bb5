// Stand-in for the Spigot 1.8.8 server: a connected player.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.plugin.*;
import org.bukkit.scoreboard.*;
import org.bukkit.util.Vector;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
	String getDisplayName();
	boolean teleport(Location location);
	Location getEyeLocation();
	void playSound(Location location, Sound sound, float volume, float pitch);
	int getFoodLevel();
	void setFoodLevel(int level);
	double getMaxHealth();
	void setMaxHealth(double health);
	double getHealthScale();
	void setHealthScale(double scale);
	void setCompassTarget(Location location);
	Location getCompassTarget();
	void showPlayer(Player player);
	void hidePlayer(Player player);
	boolean canSee(Player player);
	void sendPluginMessage(Plugin source, String channel, byte[] message);
	Scoreboard getScoreboard();
	void setScoreboard(Scoreboard scoreboard);
	Vector getVelocity();
	void setVelocity(Vector velocity);
	boolean getAllowFlight();
	void setAllowFlight(boolean flight);
	boolean isFlying();
	void setFlying(boolean value);
	Block getTargetBlock(Set<Material> transparent, int maxDistance);
}
