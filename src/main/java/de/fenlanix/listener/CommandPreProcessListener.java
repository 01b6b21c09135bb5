package de.fenlanix.listener;

import de.fenlanix.main.Main;
import de.fenlanix.utils.ColorHelper;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Answers a command that the server does not know with the plugin's own message.
 */
public class CommandPreProcessListener implements Listener {

	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		// The help map knows every registered command as "/name".
		String command = e.getMessage().split(" ")[0];
		// The event is cancelled before any executor runs, so no other plugin sees the command
		// either.
		if(Bukkit.getHelpMap().getHelpTopic(command) == null) {
			e.setCancelled(true);
			e.getPlayer().sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.unknownCommand")));
		}
	}
}
