/*
 * Either builds each chat line from a rank prefix or drops the message, based on two switches in
 * the plugin config. When chat is off, the event is cancelled. When chat is on but prefixes are
 * off, the server's own chat format is left in place. With prefixes on, the rank permissions are
 * tried from rank20 down to rank0, then operator status, then a default, and the first match
 * supplies the displayName template from PrefixFile. The handler runs on the async chat event,
 * which can fire off the main server thread, and reads the config there.
 */
package de.fenlanix.listener;

import de.fenlanix.files.PrefixFile;
import de.fenlanix.main.Main;
import de.fenlanix.utils.ColorHelper;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

	/**
	 * Runs at normal priority, so the setCancelled(false) below overrides a cancel from
	 * lower-priority handlers and can itself be overridden by later ones.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		// Permission checks go from the highest rank number down, so a player holding several rank
		// permissions gets the prefix of the highest one; for example, permissions for rank3 and
		// rank12 give the rank12 prefix.
		Player p = e.getPlayer();
		
		//Wenn Chat aktiviert ist
		if (Main.getInstance().getConfig().getBoolean("Config.Lobby.Chat.enableChat")) {
			//Nachricht wird nicht gecancebelt
			e.setCancelled(false);
			
			//Einstellung zum Prefix wird abgefragt
			if (Main.getInstance().getConfig().getBoolean("Config.Lobby.Chat.enablePrefixes")) {
				//Der Prefix des ersten Rangs (von rank20 abwärts), dessen Permission der Spieler hat, wird gesetzt
				if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank20.permission").toString())) {
					// The template's %p is replaced by the player's display name and the message
					// is appended, with every % doubled because setFormat treats the whole string
					// as a format pattern; a message such as "50% off" becomes "50%% off" and
					// prints as "50% off". Since the message is already part of the string,
					// colorize runs over the player's text as well as the prefix.
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank20.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank19.permission").toString())) {
					// Each later branch repeats the same construction with its own rank key, so a
					// change to how the line is built must be made in every branch.
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank19.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank18.permission").toString())) {
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank18.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank17.permission").toString())) {
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank17.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank16.permission").toString())) {
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank16.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank15.permission").toString())) {
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank15.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank14.permission").toString())) {
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank14.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank13.permission").toString())) {
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank13.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank12.permission").toString())) {
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank12.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank11.permission").toString())) {
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank11.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank10.permission").toString())) {
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank10.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank9.permission").toString())) {
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank9.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank8.permission").toString())) {
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank8.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank7.permission").toString())) {
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank7.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank6.permission").toString())) {
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank6.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank5.permission").toString())) {
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank5.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank4.permission").toString())) {
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank4.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank3.permission").toString())) {
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank3.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank2.permission").toString())) {
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank2.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank1.permission").toString())) {
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank1.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.hasPermission(PrefixFile.getString("Prefix.ranks.rank0.permission").toString())) {
					// rank0 is still guarded by a permission; a player with none of the twenty-one
					// rank permissions falls through to the op and default branches.
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank0.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else if (p.isOp()) {
					// Operators reach this branch only when they lack all rank permissions, and
					// then get the op template.
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.op.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				} else {
					// Any other player gets the default template, so with prefixes on, every
					// message that is not cancelled gets a format set here or above.
					e.setFormat(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.default.displayName").toString().replace("%p", p.getDisplayName()) + e.getMessage().replace("%","%%")));
				}
			}
		}else {
			//Wenn Chat disabled ist 
			e.setCancelled(true);
		}
	}
}
