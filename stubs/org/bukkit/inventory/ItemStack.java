// Stand-in for the Spigot 1.8.8 server: a stack of items of one type.
package org.bukkit.inventory;

import org.bukkit.*;
import org.bukkit.inventory.meta.*;

public class ItemStack {
	private final int type, amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(int type, int amount, short durability) { this.type = type; this.amount = amount; this.durability = durability; }
	public ItemStack(int type, int amount) { this(type, amount, (short) 0); }
	public ItemStack(Material type, int amount) { this(type.getId(), amount); }
	public int getTypeId() { return type; }
	/** null for an id this stand-in's Material lacks. */
	public Material getType() { return Material.getMaterial(type); }
	public int getAmount() { return amount; }
	public short getDurability() { return durability; }
	public boolean hasItemMeta() { return meta != null; }
	/** A copy of the meta (a fresh one when none was set; a SkullMeta for skulls); null for air. */
	public ItemMeta getItemMeta() {
		if (type == 0) return null;
		if (meta != null) return meta.clone();
		return type == 397 ? new SkullMeta() : new ItemMeta();
	}
	public boolean setItemMeta(ItemMeta meta) { this.meta = meta == null ? null : meta.clone(); return true; }
	/** Display name (or type) and amount, as the console lists it. */
	@Override public String toString() {
		// Bukkit prints ItemStack{TYPE x N, meta}; this stub prints the display name or type, then
		// the amount.
		Material m = getType();
		if (meta != null && meta.hasDisplayName()) return meta.getDisplayName() + " x" + amount;
		return (m == null ? "#" + type : m.name()) + (durability != 0 ? ":" + durability : "") + " x" + amount;
	}
}
