/*
 * Sets up the lobby plugin when the server enables it and shuts down its database link on disable.
 * On enable it loads the messages file and the chat prefix, and starts a version check. It then
 * builds the no-permission message, registers event listeners and command executors, writes
 * default values into the config files, and tries to connect to MySQL. The static fields it fills
 * are read elsewhere through Main's static members, so they hold values only after onEnable has
 * run.
 */
package de.fenlanix.main;

import de.fenlanix.commands.BuildCMD;
import de.fenlanix.commands.CoinsCMD;
import de.fenlanix.commands.CookieCMD;
import de.fenlanix.commands.CookieClicker;
import de.fenlanix.commands.FlyCMD;
import de.fenlanix.commands.GamemodeCMD;
import de.fenlanix.commands.LobbyInfoCMD;
import de.fenlanix.commands.PresentCMD;
import de.fenlanix.commands.SetCoinsCMD;
import de.fenlanix.commands.SetLobbySpawnCMD;
import de.fenlanix.commands.SetLobbyWarpCMD;
import de.fenlanix.commands.SpawnCMD;
import de.fenlanix.commands.TeamCMD;
import de.fenlanix.files.ConfigManager;
import de.fenlanix.files.CookieClickerFile;
import de.fenlanix.files.GadgetFile;
import de.fenlanix.files.LobbySwitchFile;
import de.fenlanix.files.MySQLFile;
import de.fenlanix.files.NavigatorFile;
import de.fenlanix.files.PlayerHideFile;
import de.fenlanix.files.PrefixFile;
import de.fenlanix.files.ScoreboardFile;
import de.fenlanix.listener.AchievmentListener;
import de.fenlanix.listener.ChatListener;
import de.fenlanix.listener.ClickListener;
import de.fenlanix.listener.CommandPreProcessListener;
import de.fenlanix.listener.DamageListener;
import de.fenlanix.listener.DropAndPickUpListener;
import de.fenlanix.listener.FoodListener;
import de.fenlanix.listener.InteractListener;
import de.fenlanix.listener.JoinListener;
import de.fenlanix.listener.LoginListener;
import de.fenlanix.listener.MoveListener;
import de.fenlanix.listener.PingListener;
import de.fenlanix.listener.PlaceAndBreakListener;
import de.fenlanix.listener.QuitListener;
import de.fenlanix.listener.WeatherListener;
import de.fenlanix.mysql.MySQL;
import de.fenlanix.scoreboard.LobbyScoreboard;
import de.fenlanix.utils.ColorHelper;
import de.fenlanix.utils.UpdateChecker;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	/**
	 * Set at the start of onEnable, so it stays null until the server enables the plugin.
	 */
	public static Main instance;
	/**
	 * The configured chat prefix with every '&' turned into the '§' colour marker, so "&7Lobby"
	 * becomes "§7Lobby".
	 */
	public static String prefix;
	/**
	 * Put in front of console log lines; it is built from fixed text, not from config.
	 */
	public static String loggerPrefix;
	/**
	 * The chat prefix followed by the coloured no-permission text from messages.yml; it stays null
	 * if that lookup throws.
	 */
	public static String noperm;
	
	/**
	 * Field initializers run when the plugin object is constructed, so messages.yml is read here
	 * before onEnable can copy it out; onEnable reads it again once it has been copied.
	 */
	private File msgFile = new File(getDataFolder(), "messages.yml");
	/**
	 * Replaced in onEnable when the file had to be copied out first, so readers should go through
	 * getMessagesConfig rather than keep an early copy.
	 */
	private FileConfiguration msgConfig = YamlConfiguration.loadConfiguration(msgFile);
	
	
	public void onEnable() {
		if (!msgFile.exists()) {
			// With the replace flag false, an existing messages.yml on disk is never overwritten.
			saveResource("messages.yml", false);
			msgConfig = YamlConfiguration.loadConfiguration(msgFile);
		}
		instance = this;
		prefix = getConfig().getString("Config.prefix").replace("&", "§");
		// ANSI escape codes for colored console output
		loggerPrefix = "[" + "\u001b[36m" + "LOBBY" + "\u001b[0m" + "] >> ";
		
		// Registers the "BungeeCord" outgoing channel so the plugin can send plugin messages to a
		// BungeeCord proxy.
		Bukkit.getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		
		final Logger logger = getLogger();
		// The callback compares the reported version with the one in the plugin description,
		// ignoring case. Any mismatch logs the warning, not only an older local version.
		new UpdateChecker(this, 72757).getVersion(version -> {
			if (!this.getDescription().getVersion().equalsIgnoreCase(version)) {
				logger.info(loggerPrefix + "\u001b[31m" + "Your Plugin is not up to date! Please download a newer version!" + "\u001b[0m");
			}
		});
		
		try {
			// If the key is missing, the exception leaves noperm null.
			noperm =  prefix + getMessagesConfig().getString("Messages.noPermission").replace("&", "§");
		}catch(Exception e) {
			// Copies the bundled messages.yml only when no file exists on disk, and msgConfig is
			// not reloaded here.
			if (!msgFile.exists()) 
				saveResource("messages.yml", false);
		}
		// Listeners and commands are registered before registerConfigs writes the config defaults.
		registerListener();
		registerCommands();
		registerConfigs();
		
		try {
			// A failed connection is logged and does not stop the plugin from enabling.
			MySQL.setupOnEnable();
		}catch(Exception e) {
			getLogger().warning(
					loggerPrefix + "\u001b[31m" + "MySQL connection not found!" + "\u001b[0m");
		}
		
		// Reads the first author from the plugin description, so at least one author has to be
		// listed there or get(0) throws.
		getLogger().info("\n" + "\u001b[37m" + "  _            _      _           \r\n" + 
				" | |     ___  | |__  | |__   _  _ \r\n" + 
				" | |__  / _ \\ | '_ \\ | '_ \\ | || |\r\n" + 
				" |____| \\___/ |_.__/ |_.__/  \\_, |\r\n" + 
				"                             |__/ " + "\u001b[33m" + "\n\t   by " + this.getDescription().getAuthors().get(0) + "\u001b[1m" + "\n" + "\t   " + this.getDescription().getVersion() + "\u001b[0m");
		
		getLogger().info("\n" + loggerPrefix + "\u001b[31m" + "please rate this plugin on spigotmc.org\n" + 
				"so that later versions can run without problems" + "\u001b[0m");
	}
	
	
	public void onDisable() {
		try {
			// Any exception is dropped so that shutdown carries on.
			MySQL.disconnect();
		} catch(Exception e) {}
		
	}

	
	
	
	
	
	/**
	 * Each getCommand call looks up a command declared in the plugin's description.
	 * "setcookieclicker" and "givecookiehead" each get their own CookieClicker instance.
	 */
	private void registerCommands() {
		getCommand("info").setExecutor(new LobbyInfoCMD());
		getCommand("setlobbyspawn").setExecutor(new SetLobbySpawnCMD());
		getCommand("setlobbywarp").setExecutor(new SetLobbyWarpCMD());
		getCommand("spawn").setExecutor(new SpawnCMD());
		getCommand("gamemode").setExecutor(new GamemodeCMD());
		getCommand("build").setExecutor(new BuildCMD());
		getCommand("fly").setExecutor(new FlyCMD());
		getCommand("coins").setExecutor(new CoinsCMD());
		getCommand("setcoins").setExecutor(new SetCoinsCMD());
		getCommand("present").setExecutor(new PresentCMD());
		getCommand("setcookieclicker").setExecutor(new CookieClicker());
		getCommand("cookies").setExecutor(new CookieCMD());
		getCommand("givecookiehead").setExecutor(new CookieClicker());
		getCommand("team").setExecutor(new TeamCMD());
	}

	private void registerListener() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new JoinListener(), this);
		pm.registerEvents(new QuitListener(), this);
		pm.registerEvents(new LoginListener(), this);
		pm.registerEvents(new DamageListener(), this);
		pm.registerEvents(new FoodListener(), this);
		pm.registerEvents(new PlaceAndBreakListener(), this);
		pm.registerEvents(new ClickListener(), this);
		pm.registerEvents(new InteractListener(), this);
		pm.registerEvents(new DropAndPickUpListener(), this);
		pm.registerEvents(new MoveListener(), this);
		pm.registerEvents(new WeatherListener(), this);
		pm.registerEvents(new AchievmentListener(), this);
		pm.registerEvents(new ChatListener(), this);
		pm.registerEvents(new CommandPreProcessListener(), this);
		pm.registerEvents(new LobbyScoreboard(), this);
		pm.registerEvents(new PingListener(), this);
	}
	
	
	
	/**
	 * Returns the instance stored by onEnable and null before that.
	 */
	public static Main getInstance() {
		return instance;
	}
	
	/**
	 * Hands out the live configuration object, which onEnable may have replaced after
	 * construction.
	 */
	public FileConfiguration getMessagesConfig() {
		return this.msgConfig;
	}
	
	public File getMessagesFile() {
		return this.msgFile;
	}
	
	/**
	 * Builds a fresh ConfigManager for plugins/Lobby/joinitems.yml with the item defaults below on
	 * every call. Each item has an enable flag, an item id, an inventory slot and a colourised
	 * display name.
	 */
	public ConfigManager getJoinItems() {
		Map<String, Object> defaults = new HashMap<String, Object>();

		defaults.put("JoinItems.navigator.enable", true);
		defaults.put("JoinItems.navigator.settings.itemId", 345);
		defaults.put("JoinItems.navigator.settings.invSize", 9);
		defaults.put("JoinItems.navigator.settings.invSlot", 0);
		// ColorHelper.colorize is applied before the text is stored, so the default holds the
		// converted string.
		defaults.put("JoinItems.navigator.settings.displayName", ColorHelper.colorize("&7» &dNavigator"));
		
		defaults.put("JoinItems.playerHide.enable", true);
		defaults.put("JoinItems.playerHide.settings.itemId", 369);
		defaults.put("JoinItems.playerHide.settings.invSlot", 2);
		defaults.put("JoinItems.playerHide.settings.displayName", ColorHelper.colorize("&7» &eHide players"));
		
		defaults.put("JoinItems.gadgets.enable", true);
		defaults.put("JoinItems.gadgets.settings.itemId", 54);
		defaults.put("JoinItems.gadgets.settings.invSlot", 8);
		defaults.put("JoinItems.gadgets.settings.displayName", ColorHelper.colorize("&7» &cGadgets"));
		
		defaults.put("JoinItems.lobbySwitch.enable", true);
		defaults.put("JoinItems.lobbySwitch.settings.itemId", 399);
		defaults.put("JoinItems.lobbySwitch.settings.invSlot", 7);
		defaults.put("JoinItems.lobbySwitch.settings.displayName", ColorHelper.colorize("&7» &dLobby Switch"));
		
		
		return new ConfigManager("plugins/Lobby/", "joinitems.yml", defaults);
	}
	
	public void registerConfigs() {
		// copyDefaults(true) fills keys that are missing in config.yml from the defaults bundled
		// with the plugin, and saveConfig writes the merged result to disk.
		getConfig().options().copyDefaults(true);
		saveConfig();
		// The returned manager is discarded, so this call has an effect only through constructing
		// the ConfigManager.
		this.getJoinItems();
		
		MySQLFile file = new MySQLFile();
		file.setStandard();
		// Only the MySQL file is read back after its defaults are set. It is prepared here, before
		// onEnable calls MySQL.setupOnEnable.
		file.readData();
		
		NavigatorFile nav = new NavigatorFile();
		nav.setStandard();
		
		PlayerHideFile hide = new PlayerHideFile();
		hide.setStandard();
		
		LobbySwitchFile switcher = new LobbySwitchFile();
		switcher.setStandard();
		
		CookieClickerFile cookies = new CookieClickerFile();
		cookies.setStandard();
		
		GadgetFile gadgets = new GadgetFile();
		gadgets.setStandard();
		
		PrefixFile pref = new PrefixFile();
		pref.setStandard();
		
		ScoreboardFile board = new ScoreboardFile();
		board.setStandard();
	}
}
