package de.fenlanix.utils;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks the public update service for the newest version of a resource, off the main thread.
 */
public class UpdateChecker {

	private final JavaPlugin plugin;
	private final int resourceId;

	public UpdateChecker(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	/**
	 * The consumer gets the newest version; a failure is only logged and hands nothing on.
	 */
	public void getVersion(final Consumer<String> consumer) {
		// The consumer runs on this async thread too, so it must not call Bukkit API that needs
		// the main thread.
		Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
			try (InputStream in = new URL("https://api.spigotmc.org/legacy/update.php?resource=" + this.resourceId).openStream();
					Scanner scanner = new Scanner(in)) {
				// Only the first whitespace-separated token is passed on. An empty answer calls
				// nothing.
				if (scanner.hasNext()) {
					consumer.accept(scanner.next());
				}
			} catch (Exception e) {
				this.plugin.getLogger().info("Cannot look for updates: " + e.getMessage());
			}
		});
	}
}
