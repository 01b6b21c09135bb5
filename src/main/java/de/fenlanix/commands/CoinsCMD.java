/*
 * Answers /coins with the sender's balance from the player table, put into the configured message
 * in place of %coins behind the shared prefix.
 */
package de.fenlanix.commands;

import de.fenlanix.main.Main;
import de.fenlanix.mysql.coins.Coins;
import de.fenlanix.utils.ColorHelper;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /coins, telling the sender their coins.
 */
public class CoinsCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		// getCoins answers 0 both for a player without a row and when the query fails, so this
		// line never throws over the database.
		p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.coins.show").replace("%coins", Coins.getCoins(p) + "")));
		return true;
	}

}
