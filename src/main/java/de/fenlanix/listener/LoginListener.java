/*
 * Restricts logins while the lobby is marked premium. If any of the three lobby-switch entries has
 * its premium flag set, only holders of lobby.connect.premium get in, and everyone else is refused
 * with the configured message.
 */
package de.fenlanix.listener;

import de.fenlanix.files.LobbySwitchFile;
import de.fenlanix.main.Main;
import de.fenlanix.utils.ColorHelper;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class LoginListener implements Listener {

	@EventHandler
	public void onLogin(PlayerLoginEvent e){
		
		// When none of the three flags is set, the login result is left untouched.
		if(LobbySwitchFile.getBoolean("Inventory.lobbySwitch.current.premium") || LobbySwitchFile.getBoolean("Inventory.lobbySwitch.server1.premium") || LobbySwitchFile.getBoolean("Inventory.lobbySwitch.server2.premium")){
			if(e.getPlayer().hasPermission("lobby.connect.premium")){
				e.allow();
			}else{
				e.disallow(PlayerLoginEvent.Result.KICK_FULL, ColorHelper.colorize(Main.getInstance().getMessagesConfig().getString("Messages.kickPremiumConnect")));
			}
		}
		
	}
	
}
