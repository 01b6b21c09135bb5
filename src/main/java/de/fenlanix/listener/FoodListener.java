package de.fenlanix.listener;

import de.fenlanix.main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

/**
 * Hunger is controlled by a single config flag read on every food change.
 */
public class FoodListener implements Listener {

	@EventHandler
	public void onFood(FoodLevelChangeEvent e) {

		//Wenn config false(boolean) dann Cancel, Hunger deaktiviert 
		if (!Main.getInstance().getConfig().getBoolean("Config.Join.canHunger")) {
			e.setCancelled(true);
		//ansonsten ändert sich der Hunger
		} else {
			e.setCancelled(false);
		}
	}

}
