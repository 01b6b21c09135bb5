/*
 * Cancels every achievement award event it receives, so the award does not go through.
 */
package de.fenlanix.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;

public class AchievmentListener implements Listener{


	@EventHandler
	public void on(PlayerAchievementAwardedEvent e) {
		e.setCancelled(true);
	}
}
