/*
 * Protects blocks in the lobby. When Config.canBreakAndPlace is false, only players whose names
 * are in BuildCMD.canBuild may break or place blocks, and when it is true everyone may.
 */
package de.fenlanix.listener;

import de.fenlanix.commands.BuildCMD;
import de.fenlanix.main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class PlaceAndBreakListener implements Listener {

	@EventHandler(ignoreCancelled = true)
	public void onBreak(BlockBreakEvent e){
		
		if(!Main.getInstance().getConfig().getBoolean("Config.canBreakAndPlace")){
			try{
				// Players are matched by name, not UUID, against the set kept by BuildCMD.
				if(!BuildCMD.canBuild.contains(e.getPlayer().getName())){
					e.setCancelled(true);
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}else{
			// Enabling the option un-cancels the event; a break that another listener cancelled
			// earlier never reaches this handler.
			e.setCancelled(false);
		}
	}
		
	@EventHandler(ignoreCancelled = true)
	public void onPlace(BlockPlaceEvent e){
		
		if(!Main.getInstance().getConfig().getBoolean("Config.canBreakAndPlace")){
			try{
				if(!BuildCMD.canBuild.contains(e.getPlayer().getName())){
					e.setCancelled(true);
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}else{
			// Same as in onBreak: a placement already cancelled never reaches this line.
			e.setCancelled(false);
		}
	}
	
}
