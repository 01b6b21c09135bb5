/*
 * Moves coins from the sender to an online player after checking the arguments, the target and the
 * sender's balance, in that order. The transfer is two separate updates, with the sender debited
 * first. Afterwards every online player's sidebar is rebuilt so both new balances show, and each
 * side gets its own message.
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
 * Handles /present <player> <amount>: the sender gives that many of their own coins to an online
 * player.
 */
public class PresentCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		
		int amount;
		try {
			// A missing second argument or a non-numeric amount leaves amount at 0, which the
			// check below refuses like any other amount below 1.
			amount = Integer.parseInt(args[1]);
		} catch(Exception ex) {
			amount = 0;
		}
		// A present of no coins or of less than none is refused with the usage.
		if(args.length != 2 || amount <= 0) {
			p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.coins.presentUsage")));
			return true;
		}
		// getPlayer looks only at online players, so an offline name is answered as not found.
		Player target = Bukkit.getPlayer(args[0]);
		if(target == null) {
			p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.playerNotFound")));
		} else if(!Coins.canRemoveCoins(p, amount)) {
			p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.notEnoughCoins")));
		} else {
			Coins.removeCoins(p, amount);
			Coins.addCoins(target, amount);
			// This rebuilds the sidebar of every online player, not only the two involved.
			LobbyScoreboard.setScoreboard(Bukkit.getOnlinePlayers());
			p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.coins.presentSent").replace("%p", target.getName()).replace("%coins", amount + "")));
			target.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.coins.presentReceived").replace("%p", p.getName()).replace("%coins", amount + "")));
		}
		return true;
	}

}
