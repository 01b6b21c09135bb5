/*
 * Supplies the lobby switcher layout in plugins/Lobby/inventorys/lobbyswitcher.yml. It holds four
 * server entries, each with a display name, item id, slot, premium flag and connectTo target.
 * setStandard adds whatever keys are missing and saves, and the static getters read the file again
 * on each call.
 */
package de.fenlanix.files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class LobbySwitchFile {

	public void setStandard() {
	      FileConfiguration cfg = getFileConfiguration();
	      cfg.options().copyDefaults(true);
	      
	      //--SETTINGS---------------------------
	      cfg.addDefault("Inventory.lobbySwitch.settings.invSize", 27);
	      
	      //--CURRENT-SERVER-OPTION--------------
	      cfg.addDefault("Inventory.lobbySwitch.current.displayName", "&aLobby&7-&a1");
	      cfg.addDefault("Inventory.lobbySwitch.current.itemId", 399);
	      // With 27 slots, the entries at 10, 12, 14 and 16 all fall in the middle row, which
	      // spans slots 9 to 17.
	      cfg.addDefault("Inventory.lobbySwitch.current.slot", 10);
	      cfg.addDefault("Inventory.lobbySwitch.current.premium", false);
	      // Section names are only keys and the target comes from connectTo alone, so section
	      // current carries server-1 and section server1 carries server-2.
	      cfg.addDefault("Inventory.lobbySwitch.current.connectTo", "server-1");
	      
	      //--SERVER-1-OPTION--------------------
	      cfg.addDefault("Inventory.lobbySwitch.server1.displayName", "&aLobby&7-&a2");
	      cfg.addDefault("Inventory.lobbySwitch.server1.itemId", 399);
	      cfg.addDefault("Inventory.lobbySwitch.server1.slot", 12);
	      cfg.addDefault("Inventory.lobbySwitch.server1.premium", false);
	      cfg.addDefault("Inventory.lobbySwitch.server1.connectTo", "server-2");
	      
	      //--SERVER-2-OPTION--------------------
	      cfg.addDefault("Inventory.lobbySwitch.server2.displayName", "&aLobby&7-&a3");
	      cfg.addDefault("Inventory.lobbySwitch.server2.itemId", 399);
	      cfg.addDefault("Inventory.lobbySwitch.server2.slot", 14);
	      // Two of the four entries, server2 and server3, default to premium true.
	      cfg.addDefault("Inventory.lobbySwitch.server2.premium", true);
	      cfg.addDefault("Inventory.lobbySwitch.server2.connectTo", "server-3");
	      
	      //--SERVER-3-OPTION--------------------
	      cfg.addDefault("Inventory.lobbySwitch.server3.displayName", "&6Premium&7-&6Lobby");
	      cfg.addDefault("Inventory.lobbySwitch.server3.itemId", 76);
	      cfg.addDefault("Inventory.lobbySwitch.server3.slot", 16);
	      cfg.addDefault("Inventory.lobbySwitch.server3.premium", true);
	      cfg.addDefault("Inventory.lobbySwitch.server3.connectTo", "premiumserver");
	      
	      
	      
          // An IOException is printed and swallowed, so setStandard does not throw for a failed
          // write.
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
		// A relative path, resolved against the working directory of the server process.
		return new File("plugins/Lobby/inventorys", "lobbyswitcher.yml");
	}

	private static FileConfiguration getFileConfiguration()
	{
		return YamlConfiguration.loadConfiguration(getFile());
	}
	
    /**
     * Returns the stored object, or null for an absent key.
     */
    public static Object getString(final String path)
    {
        final FileConfiguration cfg = getFileConfiguration();
        return cfg.get(path);
    }

    /**
     * Boxes the int; missing or non-numeric keys give 0.
     */
    public static Object getInt(final String path)
    {
        final FileConfiguration cfg = getFileConfiguration();
        return cfg.getInt(path);
    }

    /**
     * Missing keys give false.
     */
    public static boolean getBoolean(final String path)
    {
        final FileConfiguration cfg = getFileConfiguration();
        return cfg.getBoolean(path);
    }
	
}
