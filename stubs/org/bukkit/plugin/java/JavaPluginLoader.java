// Stand-in for the Spigot 1.8.8 server: creates the plug-in named by plugin.yml on the class path.
package org.bukkit.plugin.java;

import java.io.*;
import org.bukkit.*;
import org.bukkit.plugin.*;

public final class JavaPluginLoader {
	private JavaPluginLoader() {}
	/** Reads plugin.yml and constructs its main class (the only place that happens); not enabled yet. */
	public static JavaPlugin loadPlugin(Server server) {
		ClassLoader cl = JavaPluginLoader.class.getClassLoader();
		try (InputStream in = cl.getResourceAsStream("plugin.yml")) {
			if (in == null) throw new IllegalStateException("no plugin.yml on the class path");
			PluginDescriptionFile d = new PluginDescriptionFile(in);
			JavaPlugin.nextDescription = d;
			JavaPlugin.nextServer = server;
			try {
				return (JavaPlugin) Class.forName(d.getMain(), true, cl).getDeclaredConstructor().newInstance();
			} finally {
				JavaPlugin.nextDescription = null;
				JavaPlugin.nextServer = null;
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException("Could not load the plug-in from plugin.yml", e);
		}
	}
}
