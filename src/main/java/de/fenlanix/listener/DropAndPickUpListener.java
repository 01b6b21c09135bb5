package de.fenlanix.listener;

import de.fenlanix.commands.BuildCMD;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

/**
 * Only names in BuildCMD.canBuild may drop or pick up items, so the join items stay put.
 */
public class DropAndPickUpListener implements Listener {

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		// The check is by name, as BuildCMD stores it. Leaving build mode blocks dropping again at
		// once.
		if(!BuildCMD.canBuild.contains(e.getPlayer().getName())) {
			e.setCancelled(true);
		}
	}

	@EventHandler
	public void onPickUp(PlayerPickupItemEvent e) {
		// Items on the ground stay there for anyone not in build mode.
		if(!BuildCMD.canBuild.contains(e.getPlayer().getName())) {
			e.setCancelled(true);
		}
	}
}
