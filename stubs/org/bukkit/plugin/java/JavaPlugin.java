// Stand-in for the Spigot 1.8.8 server: base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
	static PluginDescriptionFile nextDescription;
	static Server nextServer;
	// set before the subclass's field initialisers run
	private final PluginDescriptionFile description = nextDescription;
	private final Server server = nextServer;
	private final File dataFolder;
	private final Logger logger;
	private FileConfiguration config;

	public JavaPlugin() {
		if (description == null) throw new IllegalStateException("a JavaPlugin is only created by the server's loader");
		dataFolder = new File("plugins", description.getName());
		// A plain named logger here; Bukkit gives a PluginLogger that prefixes each message with
		// the plug-in's name.
		logger = Logger.getLogger(description.getName());
	}
	public String getName() { return description.getName(); }
	public PluginDescriptionFile getDescription() { return description; }
	public File getDataFolder() { return dataFolder; }
	public Logger getLogger() { return logger; }
	public Server getServer() { return server; }
	/**
	 * Passes the name on as given here; Bukkit lowercases it, also tries the "plugin:command"
	 * form, and returns null for another plug-in's command.
	 */
	public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }
	public void onEnable() {}
	public void onDisable() {}

	/** config.yml of the data folder over the jar's config.yml as defaults; loaded once. */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml");
			if (in != null) config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8)));
		}
		return config;
	}
	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save config.yml", e);
		}
	}
	/** Copies a class-path resource into the data folder; an existing file is kept unless replace. */
	public void saveResource(String name, boolean replace) {
		if (name == null || name.isEmpty()) throw new IllegalArgumentException("ResourcePath cannot be null or empty");
		name = name.replace('\\', '/');
		File out = new File(dataFolder, name);
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
			if (in == null) throw new IllegalArgumentException("The embedded resource '" + name + "' cannot be found");
			out.getParentFile().mkdirs();
			if (out.exists() && !replace) {
				logger.warning("Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists.");
				return;
			}
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
		}
	}
}
