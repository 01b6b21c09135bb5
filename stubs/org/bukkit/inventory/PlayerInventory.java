// Stand-in for the Spigot 1.8.8 server: a player's 36 slots, armour and held slot.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	private ItemStack helmet, chestplate, leggings, boots;
	private int held;

	public PlayerInventory() { super(36, "container.inventory"); }
	public ItemStack getHelmet() { return helmet; }
	public void setHelmet(ItemStack item) { helmet = item; }
	public ItemStack getChestplate() { return chestplate; }
	public void setChestplate(ItemStack item) { chestplate = item; }
	public ItemStack getLeggings() { return leggings; }
	public void setLeggings(ItemStack item) { leggings = item; }
	public ItemStack getBoots() { return boots; }
	public void setBoots(ItemStack item) { boots = item; }
	public int getHeldItemSlot() { return held; }
	public void setHeldItemSlot(int slot) {
		if (slot < 0 || slot > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
		held = slot;
	}
	/** The held hotbar item; an AIR stack when the slot is empty. */
	public ItemStack getItemInHand() { ItemStack i = getItem(held); return i == null ? new ItemStack(0, 0) : i; }
	@Override public void clear() { super.clear(); helmet = chestplate = leggings = boots = null; }
}
