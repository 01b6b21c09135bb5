/*
 * Supplies the player hide menu settings in plugins/Lobby/inventorys/playerhide.yml: a nine-slot
 * menu with show all and hide all entries. setStandard adds missing keys and saves, and the static
 * getters reopen the file on every call.
 */
package de.fenlanix.files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlayerHideFile {

	public void setStandard() {
	      FileConfiguration cfg = getFileConfiguration();
	      cfg.options().copyDefaults(true);
	      
	      //INVENTORY
	      //SETTINGS
	      cfg.addDefault("PlayerHide.inventory.settings.size", 9);
	      
	      //SHOW-ALL
	      cfg.addDefault("PlayerHide.inventory.showall.enable", true);
	      cfg.addDefault("PlayerHide.inventory.showall.displayName", "&aShow all");
	      // Unlike in the other inventory files, these item ids are strings containing a colon.
	      // They must be read with getString, because getInt returns 0 for them.
	      cfg.addDefault("PlayerHide.inventory.showall.itemId", "351:10");
	      // Show all sits on slot 2 and hide all on slot 6 of the nine-slot menu.
	      cfg.addDefault("PlayerHide.inventory.showall.slot", 2);
	      
	      //HIDE-ALL
	      cfg.addDefault("PlayerHide.inventory.hideall.enable", true);
	      cfg.addDefault("PlayerHide.inventory.hideall.displayName", "&5Hide all");
	      cfg.addDefault("PlayerHide.inventory.hideall.itemId", "351:8");
	      cfg.addDefault("PlayerHide.inventory.hideall.slot", 6);

          try
          {
             cfg.save(getFile());
          }
          catch ( final IOException e ) 
          {
             e.printStackTrace();
          }
	}


	/**
	 * A relative path, resolved against the working directory of the server process.
	 */
	private static File getFile()
	{
		return new File("plugins/Lobby/inventorys", "playerhide.yml");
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
     * Missing or non-numeric keys, including the colon item ids, give 0.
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
