/*
 * Sets the sender's game mode from one numeric argument, for senders with lobby.gamemode or
 * operator status. The number is mapped through GameMode.getByValue, and anything that does not
 * give a mode leads to the usage message.
 */
package de.fenlanix.commands;

import de.fenlanix.main.Main;
import de.fenlanix.utils.ColorHelper;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /gamemode <0-3>.
 */
public class GamemodeCMD implements CommandExecutor {

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		
		if(p.hasPermission("lobby.gamemode") || p.isOp()) {
			GameMode mode = null;
			try {
				// No argument throws ArrayIndexOutOfBoundsException and text throws
				// NumberFormatException, both leaving mode null; a number with no mode, such as 7,
				// makes getByValue return null.
				mode = GameMode.getByValue(Integer.parseInt(args[0]));
			} catch(Exception ex) {
				// a missing or non-numeric mode is answered with the usage below
			}
			// Extra arguments are refused as well: "/gamemode 1 x" parses 1 but fails the length
			// check.
			if(args.length != 1 || mode == null) {
				p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.gamemode.usage")));
			} else {
				p.setGameMode(mode);
				// %mode becomes the enum name, for example CREATIVE for 1.
				p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.gamemode.changed").replace("%mode", mode.name())));
			}
		} else {
			p.sendMessage(Main.noperm);
		}
		return true;
	}

}
