package de.fenlanix.commands;

import de.fenlanix.main.Main;
import de.fenlanix.utils.ColorHelper;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /build, which puts the sender in or out of build mode. The listeners let only the names
 * in canBuild break, place, drop and take things.
 */
public class BuildCMD implements CommandExecutor {

	/**
	 * Holds player names, so every check uses getName(). This class adds a name only when it is
	 * absent, so a name appears at most once.
	 */
	public static List<String> canBuild = new ArrayList<String>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		
		if(p.hasPermission("lobby.build") || p.isOp()) {
			// The list decides the toggle, not the game mode, so a player put in CREATIVE some
			// other way still enters build mode on the next /build.
			if(canBuild.contains(p.getName())) {
				canBuild.remove(p.getName());
				// Join puts everyone in ADVENTURE, where no block can be broken.
				p.setGameMode(GameMode.ADVENTURE);
				p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.build.disabled")));
			} else {
				canBuild.add(p.getName());
				p.setGameMode(GameMode.CREATIVE);
				p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.build.enabled")));
			}
		} else {
			p.sendMessage(Main.noperm);
		}
		return true;
	}

}
