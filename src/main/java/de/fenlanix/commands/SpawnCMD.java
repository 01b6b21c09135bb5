package de.fenlanix.commands;

import de.fenlanix.main.Main;
import de.fenlanix.utils.ColorHelper;
import de.fenlanix.utils.LocationManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /spawn, a teleport to the warp "lobbyspawn".
 */
public class SpawnCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// LocationManager reads locations.yml on every call, so a new /setlobbyspawn takes effect
		// at once.
		Player p = (Player) sender;
		
		try {
			// An unset warp throws, and is answered like an unknown navigator warp.
			p.teleport(LocationManager.getLocation("lobbyspawn"));
			p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.lobbySpawn.teleported")));
		} catch(Exception ex) {
			p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.lobbyWarp.warpNotFound")));
		}
		return true;
	}

}
