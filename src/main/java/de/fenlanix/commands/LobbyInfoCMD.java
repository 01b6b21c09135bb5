/*
 * Replies to any sender, the console included, because the sender is never cast to Player; the
 * text is the name, version and first author from the plugin description.
 */
package de.fenlanix.commands;

import de.fenlanix.main.Main;
import de.fenlanix.utils.ColorHelper;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Handles /info with the plugin's name, version and author.
 */
public class LobbyInfoCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		PluginDescriptionFile desc = Main.getInstance().getDescription();
		// get(0) needs at least one author in the plugin description.
		sender.sendMessage(ColorHelper.colorize(Main.prefix + "&e" + desc.getName() + " &7v&e" + desc.getVersion() + " &7by &e" + desc.getAuthors().get(0)));
		return true;
	}

}
