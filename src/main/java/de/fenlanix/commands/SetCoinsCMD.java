/*
 * Overwrites the coin balance of an online player, for senders with lobby.setup or operator
 * status, then rebuilds every online sidebar. Bad arguments give the usage message and an unknown
 * name gives the not-found message. The sender's own coins play no part.
 */
package de.fenlanix.commands;

import de.fenlanix.main.Main;
import de.fenlanix.mysql.coins.Coins;
import de.fenlanix.scoreboard.LobbyScoreboard;
import de.fenlanix.utils.ColorHelper;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /setcoins <player> <amount> for an online player.
 */
public class SetCoinsCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		
		if(p.hasPermission("lobby.setup") || p.isOp()) {
			int amount;
			try {
				amount = Integer.parseInt(args[1]);
			} catch(Exception ex) {
				// too few arguments or an amount that is no number
				amount = -1;
			}
			// Unlike /present, 0 is allowed here; the -1 from a failed parse and any negative
			// input give the usage, so "/setcoins Alice many" ends here.
			if(args.length != 2 || amount < 0) {
				p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.coins.setUsage")));
			} else {
				Player target = Bukkit.getPlayer(args[0]);
				if(target == null) {
					p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.playerNotFound")));
				} else {
					// The value is set outright; for a target without a row the update changes
					// nothing and no error shows.
					Coins.setCoins(target, amount);
					LobbyScoreboard.setScoreboard(Bukkit.getOnlinePlayers());
					p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.coins.setSuccess").replace("%p", target.getName()).replace("%coins", amount + "")));
				}
			}
		} else {
			p.sendMessage(Main.noperm);
		}
		return true;
	}

}
