/*
 * When Config.disableRain is true, cancels every weather change, whether it would start rain or
 * clear it.
 */
package de.fenlanix.listener;

import de.fenlanix.main.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class WeatherListener implements Listener {

	@EventHandler
	public void onWeather(WeatherChangeEvent e){
		if(Main.getInstance().getConfig().getBoolean("Config.disableRain")){
			e.setCancelled(true);
		}
	}
	
}
