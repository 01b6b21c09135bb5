package de.fenlanix.commands;

import de.fenlanix.main.Main;
import de.fenlanix.utils.ColorHelper;
import de.fenlanix.utils.ItemCreator;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

/**
 * Handles /givecookiehead, which gives the sender a cookie head to place, and /setcookieclicker,
 * which turns the head the sender looks at into a cookie clicker.
 */
public class CookieClicker implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		
		// /givecookiehead needs no permission. Every other command routed here is checked against
		// lobby.setup.
		if(cmd.getName().equalsIgnoreCase("givecookiehead")) {
			p.getInventory().addItem(ItemCreator.createSkull("MHF_Cookie", "&6Cookie Clicker"));
			p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.cookieClicker.giveHead")));
		} else if(p.hasPermission("lobby.setup") || p.isOp()) {
			// With a null set only air is seen through, and the search stops after 5 blocks. The
			// cast picks the Set<Material> overload.
			Block block = p.getTargetBlock((Set<Material>) null, 5);
			// InteractListener counts the clicks on skulls that carry this metadata.
			if(block.getType() == Material.SKULL) {
				// Block metadata lives in server memory, so the mark does not survive a restart.
				block.setMetadata("clicker", new FixedMetadataValue(Main.getInstance(), true));
				p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.cookieClicker.setSuccess")));
			} else {
				p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.cookieClicker.noSkull")));
			}
		} else {
			p.sendMessage(Main.noperm);
		}
		return true;
	}

}
