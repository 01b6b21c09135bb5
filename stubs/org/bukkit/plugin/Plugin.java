// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.plugin;

import java.io.*;
import java.util.logging.*;

public interface Plugin {
	String getName();
	Logger getLogger();
	PluginDescriptionFile getDescription();
	File getDataFolder();
}
