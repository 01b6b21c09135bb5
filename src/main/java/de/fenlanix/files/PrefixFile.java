/*
 * Supplies prefix formats in plugins/Lobby/chat/prefixes.yml for an op entry, a default entry and
 * twenty-one numbered ranks. setStandard adds every missing key and saves, and the static getters
 * parse the file again on each call.
 */
package de.fenlanix.files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PrefixFile {

	public void setStandard() {
	      FileConfiguration cfg = getFileConfiguration();
	      cfg.options().copyDefaults(true);
	      
	      //PREFIXES
	      //OP
	      cfg.addDefault("Prefix.ranks.op.enable", true);
	      cfg.addDefault("Prefix.ranks.op.displayName", "&4%p &7\u00BB ");
	      
	      //DEFAULT
	      cfg.addDefault("Prefix.ranks.default.enable", true);
	      cfg.addDefault("Prefix.ranks.default.displayName", "&9%p &7\u00BB ");
	      // The op entry has no tabName default, unlike this entry and the numbered ranks.
	      cfg.addDefault("Prefix.ranks.default.tabName", "&9%p");
	      
	      //RANKS
	      for(int i = 0; i <= 20; i++) {
	    	  // i runs from 0 to 20 inclusive; for example, i = 7 gives rank7 with permission
	    	  // lobby.chat.rank7.
	    	  cfg.addDefault("Prefix.ranks.rank" + i + ".enable", true);
	    	  cfg.addDefault("Prefix.ranks.rank" + i + ".displayName", "&aRank" + i + " &8|&9 %p &7\u00BB ");
	    	  cfg.addDefault("Prefix.ranks.rank" + i + ".tabName", "&aRank" + i + " &8| &7");
	    	  cfg.addDefault("Prefix.ranks.rank" + i + ".permission", "lobby.chat.rank" + i); 
	      }
	      
          // A failed write is printed and not rethrown.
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
		return new File("plugins/Lobby/chat", "prefixes.yml");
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
