package de.fenlanix.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Keeps the warps in plugins/Lobby/locations.yml, each under its name with world, coordinates and
 * view direction.
 */
public class LocationManager {

	private static File getFile() {
		return new File("plugins/Lobby", "locations.yml");
	}

	/**
	 * The file is reloaded first so the other warps in it are kept. A failed save is only printed.
	 */
	public static void setLocation(String name, Location loc) {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(getFile());
		cfg.set(name + ".world", loc.getWorld().getName());
		cfg.set(name + ".x", loc.getX());
		cfg.set(name + ".y", loc.getY());
		cfg.set(name + ".z", loc.getZ());
		// Yaw and pitch are floats. They are stored as doubles and cast back when read.
		cfg.set(name + ".yaw", (double) loc.getYaw());
		cfg.set(name + ".pitch", (double) loc.getPitch());
		try {
			cfg.save(getFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A name that was never set has no world, and Bukkit.getWorld(null) throws.
	 */
	public static Location getLocation(String name) {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(getFile());
		// A missing coordinate reads as 0.0 from getDouble.
		return new Location(Bukkit.getWorld(cfg.getString(name + ".world")), cfg.getDouble(name + ".x"),
				cfg.getDouble(name + ".y"), cfg.getDouble(name + ".z"), (float) cfg.getDouble(name + ".yaw"),
				(float) cfg.getDouble(name + ".pitch"));
	}
}
