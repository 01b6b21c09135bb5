/*
 * Writes and reads the gadget shop layout in plugins/Lobby/inventorys/gadgets.yml. The layout has
 * a main menu with armor, heads and trails entries, five armor tiers with prices, and eighteen
 * generated head entries. setStandard fills in every missing key and saves once at the end. The
 * static getters parse the file again on each call, so a value changed on disk is read on the next
 * call without reloading anything.
 */
package de.fenlanix.files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class GadgetFile {

	public void setStandard() {
	      FileConfiguration cfg = getFileConfiguration();
	      // Without this flag the defaults would exist only in memory, and the save below would
	      // not write the missing keys.
	      cfg.options().copyDefaults(true);
	      
	      //INVENTORY
	      //MAIN
	      //--SETTINGS---------------------------------
	      cfg.addDefault("Inventory.gadgets.main.settings.invSize", 9);
	      cfg.addDefault("Inventory.gadgets.main.settings.displayName", "&7Choose a Submenu");
	      cfg.addDefault("Inventory.gadgets.main.settings.buy", "&aBuy");
	      cfg.addDefault("Inventory.gadgets.main.settings.cancel", "&cCancel");
	      
	      
	      //--SHOP-------------------------------------
	      cfg.addDefault("Inventory.gadgets.main.shop.armor.enable", true);
	      // The three main menu entries sit on slots 2, 4 and 6 of the nine-slot menu set by
	      // invSize, with a gap between each.
	      cfg.addDefault("Inventory.gadgets.main.shop.armor.slot", 2);
	      cfg.addDefault("Inventory.gadgets.main.shop.armor.displayName", "&cArmor");
	      cfg.addDefault("Inventory.gadgets.main.shop.armor.itemId", 303);
	      cfg.addDefault("Inventory.gadgets.main.shop.armor.lore1", "&7Some nice and");
	      cfg.addDefault("Inventory.gadgets.main.shop.armor.lore2", "&7cheap armor!");
	      
	      cfg.addDefault("Inventory.gadgets.main.shop.heads.enable", true);
	      cfg.addDefault("Inventory.gadgets.main.shop.heads.slot", 4);
	      cfg.addDefault("Inventory.gadgets.main.shop.heads.displayName", "&cHeads");
	      cfg.addDefault("Inventory.gadgets.main.shop.heads.shopName", "&7Choose a Head");
	      cfg.addDefault("Inventory.gadgets.main.shop.heads.itemId", 397);
	      cfg.addDefault("Inventory.gadgets.main.shop.heads.lore1", "&7Some nice heads");
	      
	      // Trails is the only main menu entry that is disabled by default.
	      cfg.addDefault("Inventory.gadgets.main.shop.trails.enable", false);
	      cfg.addDefault("Inventory.gadgets.main.shop.trails.slot", 6);
	      cfg.addDefault("Inventory.gadgets.main.shop.trails.displayName", "&cTrails");
	      cfg.addDefault("Inventory.gadgets.main.shop.trails.itemId", 377);
	      cfg.addDefault("Inventory.gadgets.main.shop.trails.lore1", "&7Swooshy Trails");
	    
	      
	    //-------------------------------------------------------------------------------------------------------------------------------  
		//ARMOR
		//------------------------------------
	      //LEATHER
	      cfg.addDefault("Inventory.gadgets.armor.leather.enable", true);
	      cfg.addDefault("Inventory.gadgets.armor.leather.displayName", "&cLeather Armor");
	      cfg.addDefault("Inventory.gadgets.armor.leather.buy", "&aBuy&7/&eEquip &cLeather Armor");
	      // Prices rise with the tier: 500, 1000, 2000, 3000 and 5000 for leather through diamond.
	      cfg.addDefault("Inventory.gadgets.armor.leather.price", 500);
	      
	      //CHAINMAIL
	      cfg.addDefault("Inventory.gadgets.armor.chainmail.enable", true);
	      cfg.addDefault("Inventory.gadgets.armor.chainmail.displayName", "&8Chainmail Armor");
	      cfg.addDefault("Inventory.gadgets.armor.chainmail.buy", "&aBuy&7/&eEquip &8Chainmail Armor");
	      cfg.addDefault("Inventory.gadgets.armor.chainmail.price", 1000);
	      
	      //IRON
	      cfg.addDefault("Inventory.gadgets.armor.iron.enable", true);
	      cfg.addDefault("Inventory.gadgets.armor.iron.displayName", "&7Iron Armor");
	      cfg.addDefault("Inventory.gadgets.armor.iron.buy", "&aBuy&7/&eEquip &7Iron Armor");
	      cfg.addDefault("Inventory.gadgets.armor.iron.price", 2000);
	      
	      //GOLD
	      cfg.addDefault("Inventory.gadgets.armor.gold.enable", true);
	      cfg.addDefault("Inventory.gadgets.armor.gold.displayName", "&6Gold Armor");
	      cfg.addDefault("Inventory.gadgets.armor.gold.buy", "&aBuy&7/&eEquip &6Gold Armor");
	      cfg.addDefault("Inventory.gadgets.armor.gold.price", 3000);
	      
	      //DIAMOND
	      cfg.addDefault("Inventory.gadgets.armor.diamond.enable", true);
	      cfg.addDefault("Inventory.gadgets.armor.diamond.displayName", "&bDiamond Armor");
	      cfg.addDefault("Inventory.gadgets.armor.diamond.buy", "&aBuy&7/&eEquip &bDiamond Armor");
	      cfg.addDefault("Inventory.gadgets.armor.diamond.price", 5000);
	      
	      
	      
	    //-------------------------------------------------------------------------------------------------------------------------------  
	  	//HEADS
	  	//------------------------------------
	      for(int i = 0; i <= 17; i++) {
	    	  // i runs from 0 to 17 inclusive, giving eighteen heads named head0 to head17. Each
	    	  // head takes slot 9 plus its index, so head0 lands on 9 and head17 on 26. Those are
	    	  // the second and third rows if the head menu holds 27 slots.
	    	  int slot = 9 + i;
	    	  
	    	  // Keys are built by concatenation: i = 3 gives Inventory.gadgets.heads.head3.slot
	    	  // with a default of 12.
	    	  cfg.addDefault("Inventory.gadgets.heads.head" + i + ".enable", true);
	    	  cfg.addDefault("Inventory.gadgets.heads.head" + i + ".slot", slot);
	    	  cfg.addDefault("Inventory.gadgets.heads.head" + i + ".skin", "ExampleUser");
	    	  cfg.addDefault("Inventory.gadgets.heads.head" + i + ".displayName", "&aHead" + i);
	    	  cfg.addDefault("Inventory.gadgets.heads.head" + i + ".price", 500);	    	  
	      }

	      
          // There is a single save after all defaults are registered. A write error means none of
          // the missing keys reach the file, and the error is only printed.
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
	 * Resolved against the working directory. The same folder holds the cookie clicker, lobby
	 * switch, navigator and player hide files.
	 */
	private static File getFile()
	{
		return new File("plugins/Lobby/inventorys", "gadgets.yml");
	}

	/**
	 * A missing file loads as an empty configuration instead of failing.
	 */
	private static FileConfiguration getFileConfiguration()
	{
		return YamlConfiguration.loadConfiguration(getFile());
	}
	
    /**
     * Returns null for an absent key, and for numbers and flags returns the stored object rather
     * than text.
     */
    public static Object getString(final String path)
    {
        final FileConfiguration cfg = getFileConfiguration();
        return cfg.get(path);
    }

    /**
     * Missing or non-numeric keys give 0.
     */
    public static int getInt(final String path)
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
