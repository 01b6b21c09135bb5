/*
 * Handles player clicks and related events in a lobby. Right-clicking while holding an item whose
 * display name matches a configured join item opens a chest menu built from the navigator,
 * player-hide, lobby-switch or gadget config files. Clicking a skull that carries "clicker"
 * metadata adds a cookie through CookieClickerManager. Players whose names are not in the shared
 * BuildCMD.canBuild collection cannot trample farmland, use item frames or armor stands, damage
 * decorative entities or enter beds. Every creature spawn is cancelled.
 */
package de.fenlanix.listener;

import de.fenlanix.commands.BuildCMD;
import de.fenlanix.files.GadgetFile;
import de.fenlanix.files.LobbySwitchFile;
import de.fenlanix.files.NavigatorFile;
import de.fenlanix.files.PlayerHideFile;
import de.fenlanix.main.Main;
import de.fenlanix.utils.ActionBar;
import de.fenlanix.utils.ColorHelper;
import de.fenlanix.utils.CookieClickerManager;
import de.fenlanix.utils.ItemCreator;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Rotation;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

public class InteractListener implements Listener {

	/**
	 * Runs three stages in order. Farmland protection comes first. Menu opening follows in one try
	 * block whose exceptions are dropped silently. The cookie clicker runs last in its own try
	 * block, which prints stack traces. Only the navigator and player-hide checks are chained with
	 * else-if. An item matching several configured names could therefore open more than one menu
	 * in turn, and the last one stays shown.
	 */
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();

		// A PHYSICAL action means stepping on a block. It is cancelled on SOIL for players without
		// build rights, so they cannot trample farmland.
		if (e.getAction() == Action.PHYSICAL) {
			if (e.getClickedBlock().getType() == Material.SOIL) {
				if (!BuildCMD.canBuild.contains(p.getName()))
					e.setCancelled(true);
			}
		}

		// navigator
		try {

			// Compares display names case-insensitively against the JoinItems config. hasItemMeta
			// is checked first so that getItemMeta is only read on items that carry meta. A
			// missing config key makes getString return null, so toString throws. The empty catch
			// at the end swallows that, and no menu opens.
			if (p.getItemInHand().hasItemMeta() && p.getItemInHand().getItemMeta().getDisplayName()
					.equalsIgnoreCase(Main.getInstance().getJoinItems().getString("JoinItems.navigator.settings.displayName")
							.toString())
					&& (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
				// The size is stored as text in the navigator file and parsed here. Bukkit rejects
				// chest sizes that are not a multiple of 9, and that failure is swallowed as well.
				Inventory inv = Bukkit.createInventory(null,
						Integer.valueOf(NavigatorFile.getString("Inventory.navigator.settings.invSize").toString()),
						Main.getInstance().getJoinItems().getString("JoinItems.navigator.settings.displayName")
								.toString());
				// Every slot is filled first with item 160, data 7 and a blank name. Configured
				// items then overwrite their own slots and every other slot keeps the filler.
				for (int i = 0; i < inv.getSize(); i++) {
					inv.setItem(i, ItemCreator.createItem(160, (short) 7, " ", 1));
				}

				// Checks entries game0 through game20 inclusive, 21 in all. An entry whose enable
				// flag is false or absent is skipped, because getBoolean returns false for it.
				for (int i = 0; i <= 20; i++) {
					if (NavigatorFile.getBoolean("Inventory.navigator.minigames.game" + i + ".enable")) {
						inv.setItem(Integer.valueOf(NavigatorFile.getString("Inventory.navigator.minigames.game" + i + ".slot").toString()),
								ItemCreator.createItem(
										Integer.valueOf(NavigatorFile
												.getString("Inventory.navigator.minigames.game" + i + ".itemId").toString()),
										NavigatorFile.getString("Inventory.navigator.minigames.game" + i + ".displayName"), 1));
					}
				}

				// The lobby-spawn entry uses the same enable, slot, itemId and displayName keys as
				// a game entry, but without an index.
				if (NavigatorFile.getBoolean("Inventory.navigator.lobbyspawn.enable")) {
					inv.setItem(
							Integer.valueOf(NavigatorFile.getString("Inventory.navigator.lobbyspawn.slot").toString()),
							ItemCreator.createItem(Integer.valueOf(
									NavigatorFile.getString("Inventory.navigator.lobbyspawn.itemId").toString()),
									NavigatorFile.getString("Inventory.navigator.lobbyspawn.displayName"), 1));
				}
				// The menu title is the join item's display name from the JoinItems config.
				p.openInventory(inv);
			} else if (p.getItemInHand().hasItemMeta() && p.getItemInHand().getItemMeta().getDisplayName()
					.equalsIgnoreCase(Main.getInstance().getJoinItems()
							.getString("JoinItems.playerHide.settings.displayName").toString())) {
				// The action is checked inside this branch. A left click with the player-hide item
				// opens nothing here, but it still reaches the later checks.
				if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
					Inventory inv = Bukkit.createInventory(null, Integer
							.valueOf(PlayerHideFile.getString("PlayerHide.inventory.settings.size").toString()),
							Main.getInstance().getJoinItems()
									.getString("JoinItems.playerHide.settings.displayName").toString());

					for (int i = 0; i < inv.getSize(); i++) {
						inv.setItem(i, ItemCreator.createItem(160, (short) 7, " ", 1));
					}

					// The config value must have the form "id:subid", for example "351:10", which
					// gives id 351 and subid 10. Without a colon, showallIds[1] throws, the outer
					// catch swallows it, and no menu opens. It is parsed even when showall is
					// disabled.
					String showallItemId = PlayerHideFile.getString("PlayerHide.inventory.showall.itemId").toString();
					String[] showallIds = showallItemId.split(":");
					int showallId = Integer.valueOf(showallIds[0]);
					short showallSubid = Short.valueOf(showallIds[1]);

					if (PlayerHideFile.getBoolean("PlayerHide.inventory.showall.enable")) {

						inv.setItem(Integer
								.valueOf(PlayerHideFile.getString("PlayerHide.inventory.showall.slot").toString()),
								ItemCreator.createDye(showallId, showallSubid,
										PlayerHideFile
												.getString("PlayerHide.inventory.showall.displayName").toString(),
										1));
					}
					// Parsed in the same "id:subid" form and at the same point as the showall
					// item.
					String hideallItemId = PlayerHideFile.getString("PlayerHide.inventory.hideall.itemId").toString();
					String[] hideallIds = hideallItemId.split(":");
					int hideallId = Integer.valueOf(hideallIds[0]);
					short hideallSubid = Short.valueOf(hideallIds[1]);

					if (PlayerHideFile.getBoolean("PlayerHide.inventory.hideall.enable")) {

						inv.setItem(Integer
								.valueOf(PlayerHideFile.getString("PlayerHide.inventory.hideall.slot").toString()),
								ItemCreator.createDye(hideallId, hideallSubid,
										PlayerHideFile
												.getString("PlayerHide.inventory.hideall.displayName").toString(),
										1));
					}
					p.openInventory(inv);
				}
			}

			// lobby switch

			if (p.getItemInHand().hasItemMeta() && p.getItemInHand().getItemMeta().getDisplayName()
					.equalsIgnoreCase(Main.getInstance().getJoinItems()
							.getString("JoinItems.lobbySwitch.settings.displayName").toString())) {
				// This check is not chained with else-if, so it runs even after the navigator or
				// player-hide menu has opened.
				if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
					Inventory inv = Bukkit.createInventory(null, Integer
							.valueOf(LobbySwitchFile.getString("Inventory.lobbySwitch.settings.invSize").toString()),
							Main.getInstance().getJoinItems()
									.getString("JoinItems.lobbySwitch.settings.displayName").toString());

					for (int i = 0; i < inv.getSize(); i++) {
						inv.setItem(i, ItemCreator.createItem(160, (short) 7, " ", 1));
					}
					// The current entry and the three server entries have no enable flags, so all
					// four are always placed. They are given amounts 1, 2, 3 and 1 as the last
					// argument to createItem.
					inv.setItem(Integer
							.valueOf(LobbySwitchFile.getString("Inventory.lobbySwitch.current.slot").toString()),
							ItemCreator.createItem(Integer
									.valueOf(LobbySwitchFile.getString("Inventory.lobbySwitch.current.itemId").toString()),
									LobbySwitchFile.getString("Inventory.lobbySwitch.current.displayName").toString(), 1));

					inv.setItem(Integer
							.valueOf(LobbySwitchFile.getString("Inventory.lobbySwitch.server1.slot").toString()),
							ItemCreator.createItem(Integer
									.valueOf(
											LobbySwitchFile.getString("Inventory.lobbySwitch.server1.itemId").toString()),
									LobbySwitchFile.getString("Inventory.lobbySwitch.server1.displayName").toString(),
									2));

					inv.setItem(Integer
							.valueOf(LobbySwitchFile.getString("Inventory.lobbySwitch.server2.slot").toString()),
							ItemCreator.createItem(Integer
									.valueOf(
											LobbySwitchFile.getString("Inventory.lobbySwitch.server2.itemId").toString()),
									LobbySwitchFile.getString("Inventory.lobbySwitch.server2.displayName").toString(),
									3));

					inv.setItem(Integer
							.valueOf(LobbySwitchFile.getString("Inventory.lobbySwitch.server3.slot").toString()),
							ItemCreator.createItem(Integer
									.valueOf(
											LobbySwitchFile.getString("Inventory.lobbySwitch.server3.itemId").toString()),
									LobbySwitchFile.getString("Inventory.lobbySwitch.server3.displayName").toString(),
									1));
					p.openInventory(inv);
				}
			}

			// Unlike the other menus, the gadget name from config is colorized before the
			// comparison. The menu title comes from GadgetFile rather than from JoinItems.
			if (p.getItemInHand().getItemMeta().getDisplayName()
					.equalsIgnoreCase(ColorHelper.colorize(Main.getInstance().getJoinItems()
							.getString("JoinItems.gadgets.settings.displayName").toString()))
					&& (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR)) {
				Inventory inv = Bukkit.createInventory(null,
						Integer.valueOf(GadgetFile.getString("Inventory.gadgets.main.settings.invSize").toString()),
						ColorHelper.colorize(
								GadgetFile.getString("Inventory.gadgets.main.settings.displayName").toString()));

				for (int i = 0; i < inv.getSize(); i++) {
					inv.setItem(i, ItemCreator.createItem(160, (short) 7, " ", 1));
				}

				// armor

				if (GadgetFile.getBoolean("Inventory.gadgets.main.shop.armor.enable")) {
					// The armor entry has two lore lines, while heads and trails have one. All
					// gadget item IDs are read with getInt instead of being parsed from strings.
					inv.setItem(Integer.valueOf(GadgetFile.getString("Inventory.gadgets.main.shop.armor.slot").toString()),
							ItemCreator.createItemWithLore(
									GadgetFile.getInt("Inventory.gadgets.main.shop.armor.itemId"),
									ColorHelper.colorize(GadgetFile
											.getString("Inventory.gadgets.main.shop.armor.displayName").toString()),
									1,
									ColorHelper.colorize(
											GadgetFile.getString("Inventory.gadgets.main.shop.armor.lore1").toString()),
									ColorHelper.colorize(
											GadgetFile.getString("Inventory.gadgets.main.shop.armor.lore2").toString())));
				}

				// heads

				if (GadgetFile.getBoolean("Inventory.gadgets.main.shop.heads.enable")) {
					inv.setItem(Integer.valueOf(GadgetFile.getString("Inventory.gadgets.main.shop.heads.slot").toString()),
							ItemCreator.createItemWithLore(
									GadgetFile.getInt("Inventory.gadgets.main.shop.heads.itemId"),
									ColorHelper.colorize(GadgetFile
											.getString("Inventory.gadgets.main.shop.heads.displayName").toString()),
									1, ColorHelper
											.colorize(GadgetFile.getString("Inventory.gadgets.main.shop.heads.lore1").toString())));
				}

				// trails

				if (GadgetFile.getBoolean("Inventory.gadgets.main.shop.trails.enable")) {
					inv.setItem(Integer.valueOf(GadgetFile.getString("Inventory.gadgets.main.shop.trails.slot").toString()),
							ItemCreator.createItemWithLore(
									GadgetFile.getInt("Inventory.gadgets.main.shop.trails.itemId"),
									ColorHelper.colorize(GadgetFile
											.getString("Inventory.gadgets.main.shop.trails.displayName").toString()),
									1,
									ColorHelper.colorize(
											GadgetFile.getString("Inventory.gadgets.main.shop.trails.lore1").toString())));
				}
				p.openInventory(inv);
			}
		} catch (Exception e1) {
		}

		try {
			// Both left and right clicks count, but only on a SKULL block that has "clicker"
			// metadata. Each click adds exactly one cookie.
			if ((e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_BLOCK)
					&& e.getClickedBlock().getType() == Material.SKULL
					&& e.getClickedBlock().hasMetadata("clicker")) {
				CookieClickerManager.addCookies(e.getPlayer(), 1);
				// getCookies is read after addCookies, so the message shows the new total. For
				// example, a player at 41 sees 42. The chat and action-bar outputs are independent
				// and can both be enabled. Only the chat text is colorized here.
				if (Main.getInstance().getConfig().getBoolean("Config.CookieClicker.displayInChat")) {
					p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig()
							.getString("Messages.cookieClicker.addCookie")
							.replace("%cookies", CookieClickerManager.getCookies(p) + "")));
				}
				if (Main.getInstance().getConfig().getBoolean("Config.CookieClicker.displayInActionBar")) {
					ActionBar.sendActionBar(p, Main.prefix + Main.getInstance().getMessagesConfig()
							.getString("Messages.cookieClicker.addCookie")
							.replace("%cookies", CookieClickerManager.getCookies(p) + ""));
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Applies only to players without build rights. It cancels clicks on item frames that hold an
	 * item and on every armor stand.
	 */
	@EventHandler
	public void onInteractEntity(PlayerInteractAtEntityEvent e) {
		if (!BuildCMD.canBuild.contains(e.getPlayer().getName())) {
			Entity en = e.getRightClicked();
			if (en instanceof ItemFrame) {
				ItemFrame frame = (ItemFrame) en;
				if (frame.getItem().getType() != Material.AIR && frame.getItem() != null) {
					e.setCancelled(true);
					// turn the frame one step back so a click does not rotate its item
					Rotation r = frame.getRotation();
					Rotation r2 = null;
					// Maps each rotation to the one before it in the eight-step cycle. For
					// example, CLOCKWISE becomes CLOCKWISE_45, and NONE wraps around to
					// COUNTER_CLOCKWISE_45.
					switch (r) {
					case NONE:
						r2 = Rotation.COUNTER_CLOCKWISE_45;
						break;
					case CLOCKWISE_45:
						r2 = Rotation.NONE;
						break;
					case CLOCKWISE:
						r2 = Rotation.CLOCKWISE_45;
						break;
					case CLOCKWISE_135:
						r2 = Rotation.CLOCKWISE;
						break;
					case FLIPPED:
						r2 = Rotation.CLOCKWISE_135;
						break;
					case FLIPPED_45:
						r2 = Rotation.FLIPPED;
						break;
					case COUNTER_CLOCKWISE:
						r2 = Rotation.FLIPPED_45;
						break;
					case COUNTER_CLOCKWISE_45:
						r2 = Rotation.COUNTER_CLOCKWISE;
						break;
					default:
						break;
					}
					frame.setRotation(r2);
				}
			}
			if (en instanceof ArmorStand) {
				e.setCancelled(true);
			}
		}
	}

	/**
	 * The damaging entity, which need not be a player, is looked up in canBuild by its getName
	 * value.
	 */
	@EventHandler
	public void onDamageEntity(EntityDamageByEntityEvent e) {
		if (!BuildCMD.canBuild.contains(e.getDamager().getName())) {
			Entity en = e.getEntity();
			// Only these five entity types are protected. Damage to any other entity goes through.
			if (en.getType() == EntityType.ARMOR_STAND || en.getType() == EntityType.ENDER_CRYSTAL
					|| en.getType() == EntityType.BOAT || en.getType() == EntityType.ITEM_FRAME
					|| en.getType() == EntityType.PAINTING) {
				e.setCancelled(true);
			}
		}
	}

	/**
	 * Players without build rights cannot enter beds.
	 */
	@EventHandler
	public void onBedEnter(PlayerBedEnterEvent e) {
		if (!BuildCMD.canBuild.contains(e.getPlayer().getName())) {
			e.setCancelled(true);
		}
	}

	/**
	 * Cancels every creature spawn regardless of player or spawn reason. Unlike the other
	 * handlers, no build check applies.
	 */
	@EventHandler
	public void onSpawn(CreatureSpawnEvent e) {
			e.setCancelled(true);
	}
}
