/*
 * Creates and reads the cookie clicker inventory settings in
 * plugins/Lobby/inventorys/cookieclicker.yml. setStandard loads the file, registers a default for
 * every known key and saves. An absent file is created with all defaults, and an existing one only
 * gains the keys it lacks. The static getters reopen the file on each call, so they work without
 * an instance and see any saved edit at once.
 */
package de.fenlanix.files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CookieClickerFile {

	/**
	 * Must be called on an instance although the helpers it uses are static. Repeated calls change
	 * no value that is already stored.
	 */
	public void setStandard() {
	      FileConfiguration cfg = getFileConfiguration();
	      // Defaults only fill keys that are missing, so the admin's edited values survive each
	      // call to setStandard.
	      cfg.options().copyDefaults(true);
	      
	      //INVENTORY
	      //--SETTINGS---------------------------------
	      cfg.addDefault("Inventory.cookieClicker.enable", true);
	      cfg.addDefault("Inventory.cookieClicker.size", 9);
	      cfg.addDefault("Inventory.cookieClicker.displayName", "&eCookieC&0l&ei&0c&ek&0e&er");
	      
	      
	      //--ITEMS------------------------------------
	      cfg.addDefault("Inventory.cookieClicker.items.profile.enable", true);
	      cfg.addDefault("Inventory.cookieClicker.items.profile.slot", 2);
	      cfg.addDefault("Inventory.cookieClicker.items.profile.usePlayerSkin", true);
	      cfg.addDefault("Inventory.cookieClicker.items.profile.displayName", "&eProfile &8> &7%p");
	      cfg.addDefault("Inventory.cookieClicker.items.profile.lore", "&7Cookies: &a%cookies");
	     
	      
	      cfg.addDefault("Inventory.cookieClicker.items.shop.enable", true);
	      cfg.addDefault("Inventory.cookieClicker.items.shop.itemId", 54);
	      cfg.addDefault("Inventory.cookieClicker.items.shop.slot", 4);
	      cfg.addDefault("Inventory.cookieClicker.items.shop.displayName", "&cCookie&8-&cShop");
	      cfg.addDefault("Inventory.cookieClicker.items.shop.buyCoinsFromCookies", true);
	      
	      cfg.addDefault("Inventory.cookieClicker.items.commingSoon.enable", true);
	      cfg.addDefault("Inventory.cookieClicker.items.commingSoon.slot", 6);
	      
	    //-------------------------------------------------------------------------------------------------------------------------------  
		//SHOP
		//------------------------------------
	      cfg.addDefault("Inventory.cookieClicker.shop.changeToCoins", true);
	      // The shop defaults pair removeCookies 100 with addCoins 10; both are plain integers
	      // read through getInt.
	      cfg.addDefault("Inventory.cookieClicker.shop.removeCookies", 100);
	      cfg.addDefault("Inventory.cookieClicker.shop.addCoins", 10);
	      cfg.addDefault("Inventory.cookieClicker.shop.slot", 13);
	      cfg.addDefault("Inventory.cookieClicker.shop.itemId", 371);
	      cfg.addDefault("Inventory.cookieClicker.shop.displayName", "&6Cookies&7 to &eCoins");
	      // The %cookies and %coins tokens are stored as written; this class performs no
	      // substitution.
	      cfg.addDefault("Inventory.cookieClicker.shop.lore", "&a%cookies &6Cookies &7are equals to &a%coins &eCoins");
	
	      cfg.addDefault("Inventory.cookieClicker.shop.buy.ten.enable", true);
	      cfg.addDefault("Inventory.cookieClicker.shop.buy.ten.displayName", "&aBuy &eten");
	      cfg.addDefault("Inventory.cookieClicker.shop.buy.ten.slot", 21);
	      
	      cfg.addDefault("Inventory.cookieClicker.shop.buy.hundred.enable", true);
	      cfg.addDefault("Inventory.cookieClicker.shop.buy.hundred.displayName", "&aBuy &ehundred");
	      cfg.addDefault("Inventory.cookieClicker.shop.buy.hundred.slot", 22);
	      
	      cfg.addDefault("Inventory.cookieClicker.shop.buy.thousand.enable", true);
	      cfg.addDefault("Inventory.cookieClicker.shop.buy.thousand.displayName", "&aBuy &ethousand");
	      cfg.addDefault("Inventory.cookieClicker.shop.buy.thousand.slot", 23);
	      

	      
          // A failed write is only printed and setStandard returns normally; the getters then read
          // whatever the file held before.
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
		return new File("plugins/Lobby/inventorys", "cookieclicker.yml");
	}

	/**
	 * loadConfiguration yields an empty configuration when the file is missing, which lets
	 * setStandard create the file from defaults alone.
	 */
	private static FileConfiguration getFileConfiguration()
	{
		return YamlConfiguration.loadConfiguration(getFile());
	}
	
    /**
     * Returns the raw value, which may be an Integer or Boolean rather than a String, or null when
     * the key is absent.
     */
    public static Object getString(final String path)
    {
        final FileConfiguration cfg = getFileConfiguration();
        return cfg.get(path);
    }

    /**
     * Yields 0 when the key is missing or not numeric.
     */
    public static int getInt(final String path)
    {
        final FileConfiguration cfg = getFileConfiguration();
        return cfg.getInt(path);
    }

    /**
     * Yields false when the key is missing.
     */
    public static boolean getBoolean(final String path)
    {
        final FileConfiguration cfg = getFileConfiguration();
        return cfg.getBoolean(path);
    }
	
}
