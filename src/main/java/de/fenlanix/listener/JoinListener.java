/*
 * Sets up each joining player for the lobby, in a fixed order. It first adds a MySQL row for a new
 * player with a first-join date and zero coins, then sets the join message. Next it optionally
 * clears the inventory and places up to four configured join items. It then moves the player to
 * the lobby spawn and applies food, game mode, health and the compass target, and sets the tab
 * header and footer. It ends by making sure a cookie row exists for the player, so each database
 * failure is printed and the rest of the join still runs.
 */
package de.fenlanix.listener;

import de.fenlanix.files.ScoreboardFile;
import de.fenlanix.main.Main;
import de.fenlanix.mysql.MySQL;
import de.fenlanix.utils.ColorHelper;
import de.fenlanix.utils.CookieClickerManager;
import de.fenlanix.utils.ItemCreator;
import de.fenlanix.utils.LocationManager;
import de.fenlanix.utils.TitleAPI;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		
		
		Player p = e.getPlayer();
		
		// MYSQL
		
		 LocalDate localdate = LocalDate.now();
		 // The first-join value is stored as text in day-month-year order with dashes, using
		 // two-digit day and month and a four-digit year.
		 DateTimeFormatter form = DateTimeFormatter.ofPattern("dd-MM-yyyy");
		 String date = localdate.format(form);
		try {
			// The outer catch also covers a failing userExists lookup, so a database outage only
			// prints a stack trace and the items, teleport and other steps below still run.
			if(!MySQL.userExists(p)) {
			try {
				// Coins always start at 0, which is written straight into the SQL, while uuid,
				// name and date are bound as parameters.
				PreparedStatement st = MySQL.getConnection().prepareStatement("INSERT INTO " + MySQL.tablename + "(uuid, username, firstjoin, coins)"
						+ " VALUES (?, ?, ?, " + 0 + ")");
				st.setString(1, p.getUniqueId().toString());
				st.setString(2, p.getName());
				st.setString(3, date);
				st.executeUpdate();
				st.close();
			} catch (SQLException eac) {
				eac.printStackTrace();
			}
			
		}
		}catch(Exception exc) {
			exc.printStackTrace();
		}
		
		if(Main.getInstance().getConfig().getBoolean("Config.Join.showJoinMessage")){
			// Every '&' becomes the section sign so config colour codes take effect, and %p
			// becomes the player's name.
			e.setJoinMessage(Main.getInstance().getMessagesConfig().getString("Messages.onJoin").replace("&", "§").replace("%p", p.getName()));
		}else{
			// A null join message means no join broadcast is sent.
			e.setJoinMessage(null);
		}
		
		// Clearing runs before the join items are placed, so it cannot remove them; with clearing
		// off, each item simply overwrites whatever is in its slot.
		if(Main.getInstance().getConfig().getBoolean("Config.Join.clearInventoryOnJoin")){
			p.getInventory().clear();
		}
		
		if(Main.getInstance().getJoinItems().getBoolean("JoinItems.navigator.enable")){
			// invSlot and itemId are read as strings and parsed with Integer.valueOf, so a
			// non-numeric value throws and ends the rest of this handler; for example invSlot "4"
			// puts a single navigator item in slot 4.
			p.getInventory().setItem(Integer.valueOf(Main.getInstance().getJoinItems().getString("JoinItems.navigator.settings.invSlot").toString()), ItemCreator.createItemWithLore(Integer.valueOf(Main.getInstance().getJoinItems().getString("JoinItems.navigator.settings.itemId").toString()), Main.getInstance().getJoinItems().getString("JoinItems.navigator.settings.displayName"), 1, "f"));
		}
		
		if(Main.getInstance().getJoinItems().getBoolean("JoinItems.playerHide.enable")){
			p.getInventory().setItem(Integer.valueOf(Main.getInstance().getJoinItems().getString("JoinItems.playerHide.settings.invSlot").toString()), ItemCreator.createItemWithLore(Integer.valueOf(Main.getInstance().getJoinItems().getString("JoinItems.playerHide.settings.itemId").toString()), Main.getInstance().getJoinItems().getString("JoinItems.playerHide.settings.displayName"), 1, "f"));
		}
		
		if(Main.getInstance().getJoinItems().getBoolean("JoinItems.gadgets.enable")){
			p.getInventory().setItem(Integer.valueOf(Main.getInstance().getJoinItems().getString("JoinItems.gadgets.settings.invSlot").toString()), ItemCreator.createItemWithLore(Integer.valueOf(Main.getInstance().getJoinItems().getString("JoinItems.gadgets.settings.itemId").toString()), Main.getInstance().getJoinItems().getString("JoinItems.gadgets.settings.displayName"), 1, "f"));
		}
		
		if(Main.getInstance().getJoinItems().getBoolean("JoinItems.lobbySwitch.enable")){
			p.getInventory().setItem(Integer.valueOf(Main.getInstance().getJoinItems().getString("JoinItems.lobbySwitch.settings.invSlot").toString()), ItemCreator.createItemWithLore(Integer.valueOf(Main.getInstance().getJoinItems().getString("JoinItems.lobbySwitch.settings.itemId").toString()), Main.getInstance().getJoinItems().getString("JoinItems.lobbySwitch.settings.displayName"), 1, "f"));
		}
		
		if(Main.getInstance().getConfig().getBoolean("Config.Join.joinOnLobbySpawn")){
			try {
				// If the lobbyspawn warp is not set, getLocation throws; the catch logs a coloured
				// console warning and tells operators or lobby.setup holders how to set it.
				p.teleport(LocationManager.getLocation("lobbyspawn"));
			} catch (Exception ex) {
				System.out.println(Main.loggerPrefix + "\033[31m" + "The Warp " + "\33[33m" + "lobbyspawn " + "\033[31m" + " has not been set! Please do /setlobbyspawn!" + "\33[0m");
				if(p.isOp() || p.hasPermission("lobby.setup")) {
					p.sendMessage(ColorHelper.colorize(Main.prefix + "&cThe Warp &elobbyspawn &chas not been set! Please do &7/&csetlobbyspawn to set the &elobbyspawn&7!"));
				}
			}
			// The sound sits outside the try, so it plays even when the teleport failed.
			p.playSound(p.getLocation(), Sound.LEVEL_UP, 1f, 1f);
		}
		
		if(Main.getInstance().getConfig().getBoolean("Config.Join.feedOnJoin")){
			// 20 is a full hunger bar.
			p.setFoodLevel(20);  
		}
		
		// Adventure mode is forced on every join, whatever the config says.
		p.setGameMode(GameMode.ADVENTURE);
		// The same value sets max health and health scale, in health points, so 20.0 shows ten
		// hearts.
		p.setMaxHealth(Main.getInstance().getConfig().getDouble("Config.Join.hearthsOnJoin"));
		p.setHealthScale(Main.getInstance().getConfig().getDouble("Config.Join.hearthsOnJoin"));
		
		try {
			// If lobbyspawn is missing, the empty catch leaves the compass target unchanged.
			p.setCompassTarget(LocationManager.getLocation("lobbyspawn"));
		} catch ( Exception ex) {}
		
		TitleAPI.sendTabTitle(p, ColorHelper.colorize(ScoreboardFile.getString("Scoreboard.tab.header").toString()), ColorHelper.colorize(ScoreboardFile.getString("Scoreboard.tab.footer").toString()));
		
		// CC -- MYSQL
		try {
			// Cookie data lives in its own playercookies table with a starting count of 0, and
			// this row is checked separately from the main user row.
			if(!CookieClickerManager.userExists(e.getPlayer())) {
				try {
					PreparedStatement st = MySQL.con.prepareStatement("INSERT INTO playercookies(uuid, cookies) VALUES ('" + e.getPlayer().getUniqueId() + "', " + 0 + ")");
					st.executeUpdate();
					st.close();
				} catch (SQLException eac) {
					eac.printStackTrace();
				}
			}
		}catch(Exception exc) {
			exc.printStackTrace();
		}
	}
}
