/*
 * Builds the cookie clicker menu and opens it for the sender, but only while the config enables
 * it; otherwise the command does nothing and still reports success. Every slot is first filled
 * with a blank-named filler item. Then each enabled item (profile head with the cookie count,
 * shop, coming-soon marker) is written to its configured slot, replacing the filler there. Sizes,
 * slots, names and ids are read from CookieClickerFile again on every call.
 */
package de.fenlanix.commands;

import de.fenlanix.files.CookieClickerFile;
import de.fenlanix.utils.ColorHelper;
import de.fenlanix.utils.CookieClickerManager;
import de.fenlanix.utils.ItemCreator;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Handles /cookies, opening the cookie clicker menu that CookieClickerFile describes.
 */
public class CookieCMD implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		
		if(CookieClickerFile.getBoolean("Inventory.cookieClicker.enable")) {
			// The configured size goes straight to createInventory, and Bukkit accepts only
			// multiples of nine for a chest inventory.
			Inventory inv = Bukkit.createInventory(null, CookieClickerFile.getInt("Inventory.cookieClicker.size"), ColorHelper.colorize(CookieClickerFile.getString("Inventory.cookieClicker.displayName").toString()));
			
			// Filling every slot first means the enabled items below replace the filler only at
			// their own slots, and every other slot stays blank.
			for(int i = 0; i < inv.getSize(); i++) {
				inv.setItem(i, ItemCreator.createItem(160, (short) 7, " ", 1));
			}
			
			if(CookieClickerFile.getBoolean("Inventory.cookieClicker.items.profile.enable")) {
				// %p in the configured name becomes the sender's name, for both the skin head and
				// the plain head.
				String name = CookieClickerFile.getString("Inventory.cookieClicker.items.profile.displayName").toString().replace("%p", p.getName());
				// Without the player's skin the head stays the default one.
				ItemStack head = CookieClickerFile.getBoolean("Inventory.cookieClicker.items.profile.usePlayerSkin") ? ItemCreator.createSkull(p.getName(), name) : ItemCreator.createItem(397, (short) 3, name, 1);
				ItemMeta meta = head.getItemMeta();
				// The lore is one line with %cookies replaced by the count in playercookies, which
				// reads as 0 when the player has no row or the query fails.
				meta.setLore(Arrays.asList(ColorHelper.colorize(CookieClickerFile.getString("Inventory.cookieClicker.items.profile.lore").toString().replace("%cookies", CookieClickerManager.getCookies(p) + ""))));
				head.setItemMeta(meta);
				inv.setItem(CookieClickerFile.getInt("Inventory.cookieClicker.items.profile.slot"), head);
			}
			
			// A click on the shop item opens the cookie shop in ClickListener.
			if(CookieClickerFile.getBoolean("Inventory.cookieClicker.items.shop.enable")) {
				// The shop item's material is a numeric id from the config; ItemCreator translates
				// the colour codes in its name.
				inv.setItem(CookieClickerFile.getInt("Inventory.cookieClicker.items.shop.slot"), ItemCreator.createItem(CookieClickerFile.getInt("Inventory.cookieClicker.items.shop.itemId"), CookieClickerFile.getString("Inventory.cookieClicker.items.shop.displayName"), 1));
			}
			
			if(CookieClickerFile.getBoolean("Inventory.cookieClicker.items.commingSoon.enable")) {
				// Only the switch and the slot of this item are configurable; its id and its name
				// are fixed here.
				inv.setItem(CookieClickerFile.getInt("Inventory.cookieClicker.items.commingSoon.slot"), ItemCreator.createItem(166, "&cComing soon", 1));
			}
			p.openInventory(inv);
		}
		// Returning true even when the menu is disabled keeps the server from printing the
		// command's usage line.
		return true;
	}

}
