// Stand-in for the Spigot 1.8.8 server: a command declared in plugin.yml, run by its executor.
package org.bukkit.command;

import org.bukkit.plugin.*;

public class PluginCommand extends Command {
	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, Plugin owner) { super(name, usage); this.owner = owner; }
	public Plugin getPlugin() { return owner; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
	public CommandExecutor getExecutor() { return executor; }
	/** Runs the executor; when it returns false the sender gets the usage text. */
	@Override public boolean execute(CommandSender sender, String label, String[] args) {
		// No permission or enabled check, unlike Spigot.
		boolean ok = executor != null && executor.onCommand(sender, this, label, args);
		if (!ok) for (String line : getUsage().replace("<command>", label).split("\n")) sender.sendMessage(line);
		return ok;
	}
}
