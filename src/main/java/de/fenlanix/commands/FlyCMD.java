/*
 * Toggles flight for a sender with lobby.fly or operator status, taking whether flight is allowed
 * as the current state; anyone else gets the no-permission message.
 */
package de.fenlanix.commands;

import de.fenlanix.main.Main;
import de.fenlanix.utils.ColorHelper;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /fly, which turns the sender's flight on or off.
 */
public class FlyCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		
		if(p.hasPermission("lobby.fly") || p.isOp()) {
			if(p.getAllowFlight()) {
				// A player in mid-air is taken out of flight first, then loses the right to fly.
				p.setFlying(false);
				p.setAllowFlight(false);
				p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.fly.disabled")));
			} else {
				// This only allows flight; the player still has to start flying.
				p.setAllowFlight(true);
				p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.fly.enabled")));
			}
		} else {
			p.sendMessage(Main.noperm);
		}
		return true;
	}

}
