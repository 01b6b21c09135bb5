/*
 * Runs the team command for any sender holding lobby.setup. The sender is never cast to Player, so
 * the console can use it too. With exactly three arguments and add first, it finds the online
 * player named second and passes them and the third argument to Team.addToTeam.
 */
package de.fenlanix.commands;

import de.fenlanix.main.Main;
import de.fenlanix.mysql.Team;
import de.fenlanix.utils.ColorHelper;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TeamCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender.hasPermission("lobby.setup")) {
			if(cmd.getName().equalsIgnoreCase("team")) {
				// For example, /team add someName red passes this check, while /team add someName
				// has two arguments and only gets the usage message.
				if(args.length != 3) {
					sender.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.teamCMD.usage")));
				} else {
					if(args[0].equalsIgnoreCase("add")) {
						try {
							// getPlayer returns null for an offline or unknown name, which is reported as
							// player not found; a database failure is printed.
							Player target = sender.getServer().getPlayer(args[1]);
							if(target == null) {
								sender.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.playerNotFound")));
							} else {
								Team.addToTeam(target, args[2]);
							}
						} catch(Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		} else {
			sender.sendMessage(ColorHelper.colorize(Main.noperm));
		}
		return true;
	}

}
