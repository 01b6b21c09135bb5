// Stand-in for the Spigot 1.8.8 server: save options of a configuration.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	private boolean copyDefaults;

	public boolean copyDefaults() { return copyDefaults; }
	public FileConfigurationOptions copyDefaults(boolean value) { copyDefaults = value; return this; }
}
