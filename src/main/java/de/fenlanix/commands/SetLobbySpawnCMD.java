package de.fenlanix.commands;

import de.fenlanix.main.Main;
import de.fenlanix.utils.ColorHelper;
import de.fenlanix.utils.LocationManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /setlobbyspawn, storing the sender's position as the warp "lobbyspawn" that the join,
 * the navigator and /spawn teleport to.
 */
public class SetLobbySpawnCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		
		if(p.hasPermission("lobby.setup") || p.isOp()) {
			// This overwrites any earlier lobbyspawn. The world is stored by name and must exist
			// under that name when the warp is read.
			LocationManager.setLocation("lobbyspawn", p.getLocation());
			p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.lobbySpawn.setSuccess")));
		} else {
			p.sendMessage(Main.noperm);
		}
		return true;
	}

}
