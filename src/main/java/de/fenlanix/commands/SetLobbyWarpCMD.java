/*
 * Lets a player with the lobby.setup permission or operator status save their current position as
 * a named lobby warp through LocationManager. It answers with the configured usage, success or
 * no-permission message.
 */
package de.fenlanix.commands;

import de.fenlanix.main.Main;
import de.fenlanix.utils.ColorHelper;
import de.fenlanix.utils.LocationManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetLobbyWarpCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The console has no position to store.
		if(!(sender instanceof Player)) {
			sender.sendMessage(ColorHelper.colorize(Main.prefix + "&cOnly players can set a warp&7!"));
			return true;
		}
		Player p = (Player) sender;
		
		// Any other command routed to this executor is ignored, and the method still returns true.
		if(cmd.getName().equalsIgnoreCase("setlobbywarp")) {
			if(p.hasPermission("lobby.setup") || p.isOp()) {
				if(args.length != 1) {
					p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.lobbyWarp.setLobbyWarpUsage")));
				} else {
					// Exactly one argument is allowed, so a name cannot contain spaces.
					// /setlobbywarp spawn stores the position under spawn, and the success text
					// ends with spawn.
					LocationManager.setLocation(args[0], p.getLocation());
					p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.lobbyWarp.setLobbyWarpSuccess") + args[0]));
				}
			} else {
				p.sendMessage(Main.noperm);
			}
		}
		return true;
	}

}
