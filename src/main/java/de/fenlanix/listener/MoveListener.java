/*
 * Implements jump pads. On each move it checks whether the player stands on the configured block
 * with the configured block beneath it, and if so launches the player forward and up, with an
 * optional sound.
 */
package de.fenlanix.listener;

import de.fenlanix.main.Main;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class MoveListener implements Listener {
	
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		
		Player p = e.getPlayer();
		
		/*
		 * 
		 * JUMPPADS
		 * 
		 */
		
		if(Main.getInstance().getConfig().getBoolean("Config.Move.JumpPads.enable")){
			if(p.getLocation().getBlock().getTypeId() == Main.getInstance().getConfig().getInt("Config.Move.JumpPads.blockId")){
				if(p.getLocation().subtract(0.0, 1.0, 0.0).getBlock().getTypeId() == Main.getInstance().getConfig().getInt("Config.Move.JumpPads.blockUnderId")){
					
					// The view direction is scaled by boostValue and then its Y is replaced by
					// boostHeight, so lift does not depend on pitch; looking level along x with
					// boostValue 2 and boostHeight 1 gives (2, 1, 0).
					Vector v = p.getLocation().getDirection().multiply(Double.valueOf(Main.getInstance().getConfig().getString("Config.Move.JumpPads.boostValue"))).setY(Double.valueOf(Main.getInstance().getConfig().getString("Config.Move.JumpPads.boostHeight")));
					// Because this runs on every move event, the velocity is reapplied for as long
					// as the player stays on the pad.
					p.setVelocity(v);
					
					if(Main.getInstance().getConfig().getBoolean("Config.Move.JumpPads.playSound")){
						p.playSound(p.getLocation(), Sound.BAT_TAKEOFF, 1f, 1f);
					}
					
				}
			}
		}
		
	}
	
	
}
