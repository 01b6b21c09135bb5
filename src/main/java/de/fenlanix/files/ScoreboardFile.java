/*
 * Keeps lobby scoreboard and tab-list texts in board.yml. setStandard writes default entries into
 * it, and the static getters read single values back by path. Nothing is cached: every call
 * reloads the file from disk, so edits show up on the next read.
 */
package de.fenlanix.files;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ScoreboardFile {
	
	/**
	 * With copyDefaults on, save writes only the keys still missing and keeps existing values; a
	 * failed save is just printed.
	 */
	public void setStandard() {
		FileConfiguration cfg = getFileConfiguration();
		 
		cfg.options().copyDefaults(true); // Defaults werden in die Config geschrieben
		cfg.addDefault("Scoreboard.settings.enable", true);
		cfg.addDefault("Scoreboard.display.header", "&4&lLobby");
		cfg.addDefault("Scoreboard.display.message1", "&aWelcome:");
		cfg.addDefault("Scoreboard.display.message2", "&7» &e%p");
		cfg.addDefault("Scoreboard.display.message3", "&bCoins:");
		cfg.addDefault("Scoreboard.display.message4", "&7» &e%c");
		cfg.addDefault("Scoreboard.display.message5", "&dTeamspeak³:");
		cfg.addDefault("Scoreboard.display.message6", "&7» ts.server.net");
		
		cfg.addDefault("Scoreboard.tab.header", "&e&lSERVERIP.NET \n");
		cfg.addDefault("Scoreboard.tab.footer", "\n&9Welcome&7, &e%p");
		
		try {
			cfg.save(getFile());
		} catch (IOException e) {
			// Der Fehler, wenn es nicht speichern kann
			e.printStackTrace();
		}
	}
	
	
 
	private static File getFile() {
		return new File("plugins/Lobby/scoreboard", "board.yml");
	}
	 
	private static FileConfiguration getFileConfiguration() {
		return YamlConfiguration.loadConfiguration(getFile());
	}
 
	/**
	 * Returns the raw value, which may not be a String; a missing path gives null, whereas getInt
	 * gives 0 and getBoolean gives false.
	 */
	public static Object getString(String path) {
		FileConfiguration cfg = getFileConfiguration();
		return cfg.get(path);
	}
	
	public static Object getInt(String path) {
		FileConfiguration cfg = getFileConfiguration();
		return cfg.getInt(path);
	}
	
	public static boolean getBoolean(String path){
		FileConfiguration cfg = getFileConfiguration();
		return cfg.getBoolean(path);
	}

	
	

}
