/*
 * Changes the server-list entry from config: a two-line MOTD and a displayed player limit, each
 * switched on separately.
 */
package de.fenlanix.listener;

import de.fenlanix.main.Main;
import de.fenlanix.utils.ColorHelper;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class PingListener implements Listener {

	@EventHandler
	public void onPing(ServerListPingEvent e){
		if(Main.getInstance().getConfig().getBoolean("Config.motd.enable")){
			// The two lines are joined with a newline before colouring, so colour codes work on
			// both lines.
			e.setMotd(ColorHelper.colorize(Main.getInstance().getConfig().getString("Config.motd.line1")+"\n"+Main.getInstance().getConfig().getString("Config.motd.line2")));
			
		}
		
		if(Main.getInstance().getConfig().getBoolean("Config.maxPlayers.enable")){
			// This changes only the maximum shown in the server list.
			e.setMaxPlayers(Main.getInstance().getConfig().getInt("Config.maxPlayers.value"));
		}
	}
	
}
