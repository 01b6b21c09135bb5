/*
 * Supplies the navigator layout in plugins/Lobby/inventorys/navigator.yml. It holds a lobby spawn
 * entry plus twenty-one generated minigame entries, each pairing an item and a slot with a
 * teleportTo name. setStandard adds missing keys and saves, and the static getters parse the file
 * again on each call.
 */
package de.fenlanix.files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class NavigatorFile {

	public void setStandard() {
	      FileConfiguration cfg = getFileConfiguration();
	      cfg.options().copyDefaults(true);
	      
	      //INVENTORY-SETTINGS
	      cfg.addDefault("Inventory.navigator.settings.invSize", 27);

	      cfg.addDefault("Inventory.navigator.lobbyspawn.enable", true);
	      cfg.addDefault("Inventory.navigator.lobbyspawn.displayName", "&aLobby");
	      cfg.addDefault("Inventory.navigator.lobbyspawn.itemId", 378);
	      // Slot 22 stays clear of the minigame entries, which end at slot 21.
	      cfg.addDefault("Inventory.navigator.lobbyspawn.slot", 22);
	      cfg.addDefault("Inventory.navigator.lobbyspawn.teleportTo", "lobbyspawn");
	      
	      //MINIGAMES
	      for(int i = 0; i <= 20; i++) {
	    	  // i runs from 0 to 20 inclusive, giving twenty-one entries named game0 to game20.
	    	  cfg.addDefault("Inventory.navigator.minigames.game" + i + ".enable", true);
	    	  cfg.addDefault("Inventory.navigator.minigames.game" + i + ".displayName", "&cGame" + i);
	    	  cfg.addDefault("Inventory.navigator.minigames.game" + i + ".itemId", 1);
	    	  // The slot is the index plus one, so game0 takes slot 1 and game20 takes slot 21,
	    	  // all inside the 27-slot inventory. For example, game5 defaults to slot 6 with
	    	  // teleportTo game5.
	    	  cfg.addDefault("Inventory.navigator.minigames.game" + i + ".slot", i + 1);
	    	  cfg.addDefault("Inventory.navigator.minigames.game" + i + ".teleportTo", "game" + i); 
	      }
	      
	      
          // A write error is printed and not rethrown.
          try
          {
             cfg.save(getFile());
          }
          catch ( final IOException e ) 
          {
             e.printStackTrace();
          }
	}
	
	private static File getFile()
	{
		return new File("plugins/Lobby/inventorys", "navigator.yml");
	}

	private static FileConfiguration getFileConfiguration()
	{
		return YamlConfiguration.loadConfiguration(getFile());
	}
	
    public static Object getString(final String path)
    {
        final FileConfiguration cfg = getFileConfiguration();
        return cfg.get(path);
    }

    /**
     * Missing or non-numeric keys give 0, boxed as an Integer.
     */
    public static Object getInt(final String path)
    {
        final FileConfiguration cfg = getFileConfiguration();
        return cfg.getInt(path);
    }

    public static boolean getBoolean(final String path)
    {
        final FileConfiguration cfg = getFileConfiguration();
        return cfg.getBoolean(path);
    }
	
}
