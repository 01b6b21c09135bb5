/*
 * On quit, drops the player from the build list so build rights do not carry over to the next
 * join, and sets or suppresses the quit message.
 */
package de.fenlanix.listener;

import de.fenlanix.commands.BuildCMD;
import de.fenlanix.main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		
		Player p = e.getPlayer();
		
		// Removing the name ends build rights for that session.
		if(BuildCMD.canBuild.contains(p.getName())){
			BuildCMD.canBuild.remove(p.getName());
		}
		
		// The same setting as the join message.
		if(Main.getInstance().getConfig().getBoolean("Config.Join.showJoinMessage")){
			// Same substitution as the join message: '&' to the section sign and %p to the name.
			e.setQuitMessage(Main.getInstance().getMessagesConfig().getString("Messages.onQuit").replace("&", "§").replace("%p", p.getName()));
		}else{
			e.setQuitMessage(null);
		}
		
	}
	
}
