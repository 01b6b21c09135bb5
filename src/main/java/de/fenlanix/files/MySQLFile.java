/*
 * Writes the default database settings into mysql.yml and copies the file's values into MySQL's
 * static fields. On a fresh install setStandard has to run before readData, or readData fills the
 * fields with null. Each call loads the file from disk again, so edits made between calls are
 * picked up.
 */
package de.fenlanix.files;

import de.fenlanix.mysql.MySQL;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The database settings in plugins/Lobby/mysql.yml.
 */
public class MySQLFile {

	public void setStandard() {
	      FileConfiguration cfg = getFileConfiguration();
	      // With copyDefaults on, keys missing from the file are saved with the values below, and
	      // values already in the file are kept.
	      cfg.options().copyDefaults(true);
	      
	      cfg.addDefault("MySQL.host", "localhost");
	      cfg.addDefault("MySQL.port", 3306);
	      cfg.addDefault("MySQL.database", "lobby");
	      cfg.addDefault("MySQL.user", "root");
	      cfg.addDefault("MySQL.password", "");
	      cfg.addDefault("MySQL.tablename", "players");
	      
          try
          {
             cfg.save(getFile());
          }
          catch ( final IOException e ) 
          {
             e.printStackTrace();
          }
	}
	
	public void readData() {
		FileConfiguration cfg = getFileConfiguration();
		MySQL.host = cfg.getString("MySQL.host");
		// The port is stored as a number but read as a string, because it is only pasted into the
		// JDBC URL.
		MySQL.port = cfg.getString("MySQL.port");
		MySQL.database = cfg.getString("MySQL.database");
		MySQL.user = cfg.getString("MySQL.user");
		MySQL.password = cfg.getString("MySQL.password");
		MySQL.tablename = cfg.getString("MySQL.tablename");
	}
	
	private static File getFile()
	{
		return new File("plugins/Lobby", "mysql.yml");
	}

	private static FileConfiguration getFileConfiguration()
	{
		return YamlConfiguration.loadConfiguration(getFile());
	}
}
