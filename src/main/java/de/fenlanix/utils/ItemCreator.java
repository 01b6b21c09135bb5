package de.fenlanix.utils;

import java.util.Arrays;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Builds the menu and join items from numeric ids. Names and lore may come raw out of a config,
 * so their colour codes are translated here.
 */
public class ItemCreator {

	/**
	 * Uses data 0, the plain variant of the id.
	 */
	public static ItemStack createItem(int id, Object name, int amount) {
		return createItem(id, (short) 0, name, amount);
	}

	@SuppressWarnings("deprecation")
	public static ItemStack createItem(int id, short data, Object name, int amount) {
		ItemStack item = new ItemStack(id, amount, data);
		ItemMeta meta = item.getItemMeta();
		// Any object is accepted as the name and its toString() is used, so a raw config value
		// works directly.
		meta.setDisplayName(ColorHelper.colorize(name.toString()));
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * Each lore line is coloured on its own. No lore arguments give an empty lore list.
	 */
	public static ItemStack createItemWithLore(int id, Object name, int amount, String... lore) {
		ItemStack item = createItem(id, name, amount);
		ItemMeta meta = item.getItemMeta();
		String[] lines = new String[lore.length];
		for (int i = 0; i < lore.length; i++) {
			lines[i] = ColorHelper.colorize(lore[i]);
		}
		meta.setLore(Arrays.asList(lines));
		item.setItemMeta(meta);
		return item;
	}

	/**
	 * Gives the same item as the four-argument createItem.
	 */
	public static ItemStack createDye(int id, short data, Object name, int amount) {
		return createItem(id, data, name, amount);
	}

	/**
	 * A player head (id 397, data 3) that shows the skin of the named account.
	 */
	public static ItemStack createSkull(String owner, String name) {
		ItemStack item = createItem(397, (short) 3, name, 1);
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setOwner(owner);
		item.setItemMeta(meta);
		return item;
	}
}
