// Stand-in for the Spigot 1.8.8 server.
package org.bukkit;

/**
 * Holds only some Bukkit materials; other ids give null here.
 */
public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), BED_BLOCK(26), CHEST(54), SOIL(60), STONE_PLATE(70),
	WOOD_PLATE(72), REDSTONE_TORCH_ON(76), SKULL(144), REDSTONE_BLOCK(152), STAINED_GLASS_PANE(160), COMPASS(345),
	INK_SACK(351), BLAZE_ROD(369), GOLD_NUGGET(371), BLAZE_POWDER(377), MAGMA_CREAM(378), EMERALD(388), SKULL_ITEM(397),
	NETHER_STAR(399);

	private final int id;
	Material(int id) { this.id = id; }
	public int getId() { return id; }
	public static Material getMaterial(int id) {
		for (Material m : values()) if (m.id == id) return m;
		return null;
	}
}
