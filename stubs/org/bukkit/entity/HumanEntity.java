// Stand-in for the Spigot 1.8.8 server.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.inventory.*;

public interface HumanEntity extends Entity, InventoryHolder {
	PlayerInventory getInventory();
	ItemStack getItemInHand();
	GameMode getGameMode();
	void setGameMode(GameMode mode);
	/**
	 * Returns nothing in this stub, unlike Bukkit, where it returns the opened InventoryView.
	 */
	void openInventory(Inventory inventory);
	void closeInventory();
}
