/*
 * Routes lobby inventory clicks by comparing the clicked item's colorized display name with names
 * read from the navigator, player-hide, lobby-switch, gadget and cookie-clicker configs, then runs
 * the matching action: teleport, show or hide players, send a BungeeCord connect message, or open
 * and act on the armor, heads and cookie shops. The checks are separate if statements inside one
 * try, so a click is tested against all of them in order, and any exception stops the rest. Buying
 * a head takes two clicks: the heads shop records the chosen index in pickedHead, and a confirm
 * menu's buy item reads it back. Coins, gadgets and cookies are read and changed through Coins,
 * Gadgets and CookieClickerManager, and after a purchase or trade the scoreboard is rebuilt for
 * every online player. Last, the click is cancelled unless config allows dragging or the player is
 * in BuildCMD.canBuild.
 */
package de.fenlanix.listener;

import de.fenlanix.commands.BuildCMD;
import de.fenlanix.files.CookieClickerFile;
import de.fenlanix.files.GadgetFile;
import de.fenlanix.files.LobbySwitchFile;
import de.fenlanix.files.NavigatorFile;
import de.fenlanix.files.PlayerHideFile;
import de.fenlanix.main.Main;
import de.fenlanix.mysql.coins.Coins;
import de.fenlanix.mysql.gadgets.Gadgets;
import de.fenlanix.scoreboard.LobbyScoreboard;
import de.fenlanix.utils.ActionBar;
import de.fenlanix.utils.ColorHelper;
import de.fenlanix.utils.CookieClickerManager;
import de.fenlanix.utils.ItemCreator;
import de.fenlanix.utils.LocationManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Registered as a Bukkit listener. Its one piece of state is the pickedHead map, which links the
 * heads shop click to the later confirm click from the same player.
 */
public class ClickListener implements Listener
{
	// The head each player picked in the heads shop, by name, for the confirm menu's buy.
	private Map<String, Integer> pickedHead = new HashMap<String, Integer>();
	
	/**
	 * Tests the clicked item against each menu action in turn, then decides whether the click
	 * itself is cancelled. One click can trigger more than one action if two config entries share
	 * a display name, because none of the checks uses else.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(InventoryClickEvent e)
	{
		// getWhoClicked returns a HumanEntity, and the cast assumes it is a Player. Every action
		// below needs Player methods such as teleport, sendMessage and sendPluginMessage.
		Player p = (Player) e.getWhoClicked();
			// Any exception thrown here, for example when the clicked slot has no item or a config
			// key is missing, lands in the empty outer catch. The remaining checks are then
			// skipped, but the cancel rule after the try still runs.
			try
			{
				//NAVIGATOR
				for(int i = 0; i <= 20; i++)
				{
					// Tries 21 navigator entries, keys game0 through game20, and compares names
					// ignoring case after colorizing the configured name. A gap in the numbering,
					// such as no game7, makes getString return nothing, so toString throws and the
					// outer catch ends the whole handler.
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorHelper.colorize(NavigatorFile.getString("Inventory.navigator.minigames." + "game" + i + ".displayName").toString())))
					{
						try
						{
							// The teleportTo value names a location stored through
							// LocationManager. If the lookup or the teleport throws, the inner
							// catch sends the warpNotFound message instead, and the inventory is
							// closed either way.
							p.teleport(LocationManager.getLocation(NavigatorFile.getString("Inventory.navigator.minigames." + "game" + i + ".teleportTo").toString()));
							p.closeInventory();
						}catch(Exception ex)
						{
							p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.lobbyWarp.warpNotFound")));
							p.closeInventory();
						}
					}
				}
				// The lobby spawn entry follows the same pattern as the minigame entries, with its
				// own displayName and teleportTo keys.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorHelper.colorize(NavigatorFile.getString("Inventory.navigator.lobbyspawn.displayName").toString())))
				{
					try
					{
						p.teleport(LocationManager.getLocation(NavigatorFile.getString("Inventory.navigator.lobbyspawn.teleportTo").toString()));
						p.closeInventory();
					}catch(Exception ex)
					{
						p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.lobbyWarp.warpNotFound")));
						p.closeInventory();
					}
				}
				
				
				//HIDE/SHOW
				
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorHelper.colorize(PlayerHideFile.getString("PlayerHide.inventory.showall.displayName").toString())))
				{
					try
					{
						// Reverses a hide in both directions. Each online player can see the
						// clicker again, and the clicker can see each of them.
						for(Player all : Bukkit.getOnlinePlayers())
						{
							all.showPlayer(p);
							p.showPlayer(all);
						}
						p.closeInventory();
						p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.showPlayerMessage")));
						
					}catch(Exception ex)
					{
						
					}
				}
				// The hide-all item mirrors show-all. It hides the clicker from every online
				// player and every online player from the clicker.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorHelper.colorize(PlayerHideFile.getString("PlayerHide.inventory.hideall.displayName").toString())))
				{
					try
					{
						// The loop also reaches the clicker itself, because getOnlinePlayers
						// includes the player who clicked.
						for(Player all : Bukkit.getOnlinePlayers())
						{
							all.hidePlayer(p);
							p.hidePlayer(all);
						}
							p.closeInventory();
							p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.hidePlayerMessage")));
						
					}catch(Exception ex)
					{
						
					}
				}
								
				//LOBBYSWITCH
				
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorHelper.colorize(LobbySwitchFile.getString("Inventory.lobbySwitch.current.displayName").toString())))
				{
					// The outer try swallows failures from building or sending the plugin message.
					// When that happens the player gets no feedback.
					try
					{
						
						// The stream collects the BungeeCord plugin message in memory. Its bytes
						// are sent in one call after the writes.
						ByteArrayOutputStream b = new ByteArrayOutputStream();
						DataOutputStream out = new DataOutputStream(b);
						
						try
						{
							// The payload is the "Connect" sub-command followed by the target
							// server name. writeUTF writes each string with a two-byte length
							// prefix, the format the BungeeCord channel reads.
							out.writeUTF("Connect");
							out.writeUTF(LobbySwitchFile.getString("Inventory.lobbySwitch.current.connectTo").toString());
							p.closeInventory();
							// The action bar shows "Connected!" before the plugin message is sent,
							// so the proxy's answer is not awaited.
							ActionBar.sendActionBar(p, Main.prefix + "Connected!");
						}catch (Exception ex)
						{
							p.closeInventory();
							p.sendMessage(ColorHelper.colorize(Main.prefix + "&csomething went wrong&7! &cPlease contact an administrator&7!"));
						}
						// Sends the message through this player's connection on the "BungeeCord"
						// channel. This call sits outside the inner try, so it runs after the
						// catch branch as well.
						p.sendPluginMessage(Main.getInstance(), "BungeeCord", b.toByteArray());
						
					}catch (Exception ex)
					{
						
					}
				}
				// server1, server2 and server3 repeat the current-lobby branch. Only the config
				// key read for the display name and the connectTo target changes.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorHelper.colorize(LobbySwitchFile.getString("Inventory.lobbySwitch.server1.displayName").toString())))
				{
					try
					{
							ByteArrayOutputStream b = new ByteArrayOutputStream();
							DataOutputStream out = new DataOutputStream(b);
							
							try
							{
								out.writeUTF("Connect");
								out.writeUTF(LobbySwitchFile.getString("Inventory.lobbySwitch.server1.connectTo").toString());
								p.closeInventory();
								ActionBar.sendActionBar(p, Main.prefix + "Connected!");
							}catch (Exception ex)
							{
								p.closeInventory();
								p.sendMessage(ColorHelper.colorize(Main.prefix + "&csomething went wrong&7! &cPlease contact an administrator&7!"));
							}
							p.sendPluginMessage(Main.getInstance(), "BungeeCord", b.toByteArray());
							
					}catch(Exception ex)
					{
						
					}
				}
				
				// Same connect flow, for the server2 entry.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorHelper.colorize(LobbySwitchFile.getString("Inventory.lobbySwitch.server2.displayName").toString())))
				{
					try
					{
							ByteArrayOutputStream b = new ByteArrayOutputStream();
							DataOutputStream out = new DataOutputStream(b);
							
							try
							{
								out.writeUTF("Connect");
								out.writeUTF(LobbySwitchFile.getString("Inventory.lobbySwitch.server2.connectTo").toString());
								p.closeInventory();
								ActionBar.sendActionBar(p, Main.prefix + "Connected!");
							}catch (Exception ex)
							{
								p.closeInventory();
								p.sendMessage(ColorHelper.colorize(Main.prefix + "&csomething went wrong&7! &cPlease contact an administrator&7!"));
							}
							p.sendPluginMessage(Main.getInstance(), "BungeeCord", b.toByteArray());
							
					}catch(Exception ex)
					{
						
					}
				}
				
				// Same connect flow, for the server3 entry.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorHelper.colorize(LobbySwitchFile.getString("Inventory.lobbySwitch.server3.displayName").toString())))
				{
					try
					{
							ByteArrayOutputStream b = new ByteArrayOutputStream();
							DataOutputStream out = new DataOutputStream(b);
							
							try
							{
								out.writeUTF("Connect");
								out.writeUTF(LobbySwitchFile.getString("Inventory.lobbySwitch.server3.connectTo").toString());
								p.closeInventory();
								ActionBar.sendActionBar(p, Main.prefix + "Connected!");
							}catch (Exception ex)
							{
								p.closeInventory();
								p.sendMessage(ColorHelper.colorize(Main.prefix + "&csomething went wrong&7! &cPlease contact an administrator&7!"));
							}
							p.sendPluginMessage(Main.getInstance(), "BungeeCord", b.toByteArray());
							
					}catch(Exception ex)
					{
						
					}
				}
				
				//GADGETS
						
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.main.shop.armor.displayName").toString())))
				{
					// Builds the armor shop as 45 slots, five rows of nine, with no custom title.
					// Nothing later in this handler matches this shop by its title; its buy items
					// are matched only by display name.
					Inventory inv = Bukkit.createInventory(null, 45);
					try
					{
						p.closeInventory();
							
						// Fills every slot with item 160, data 7 and a blank name first. Armor
						// types that are disabled in config then leave their column filled.
						for(int i = 0; i < inv.getSize(); i++)
						{
							inv.setItem(i, ItemCreator.createItem(160, (short) 7, " ", 1));
						}
							// Each armor type takes one column, and its enable flag decides
							// whether that column is drawn. Leather uses column 0, chainmail
							// column 2, iron 4, gold 6 and diamond 8. Within a column the rows
							// hold the helmet, chestplate, leggings, boots and buy item.
							if(GadgetFile.getBoolean("Inventory.gadgets.armor.leather.enable"))
							{
								// For example, leather goes in slots 0, 9, 18, 27 and 36, which is
								// column 0 of rows 0 through 4. Slot 22 is row 2, column 4, so it
								// holds iron item 308, the same id the iron branch later sets as
								// leggings.
								inv.setItem(0, ItemCreator.createItem(298, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "leather" + ".displayName").toString()), 1));
								inv.setItem(9, ItemCreator.createItem(299, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "leather" + ".displayName").toString()), 1));
								inv.setItem(18, ItemCreator.createItem(300, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "leather" + ".displayName").toString()), 1));
								inv.setItem(27, ItemCreator.createItem(301, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "leather" + ".displayName").toString()), 1));
								// The buy item's name comes from the ".buy" key, and that name is
								// what the purchase checks below match. Its lore shows the
								// configured price followed by " Coins".
								inv.setItem(36, ItemCreator.createItemWithLore(388, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "leather" +  ".buy").toString()), 1, 
										ColorHelper.colorize("&c" + GadgetFile.getString("Inventory.gadgets.armor." + "leather" +  ".price").toString() + " &7Coins")));
							}
							
							if(GadgetFile.getBoolean("Inventory.gadgets.armor.chainmail.enable"))
							{
								inv.setItem(2, ItemCreator.createItem(302, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "chainmail" + ".displayName").toString()), 1));
								inv.setItem(11, ItemCreator.createItem(303, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "chainmail" + ".displayName").toString()), 1));
								inv.setItem(20, ItemCreator.createItem(304, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "chainmail" + ".displayName").toString()), 1));
								inv.setItem(29, ItemCreator.createItem(305, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "chainmail" + ".displayName").toString()), 1));
								inv.setItem(38, ItemCreator.createItemWithLore(388, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "chainmail" +  ".buy").toString()), 1,
										ColorHelper.colorize("&c" + GadgetFile.getString("Inventory.gadgets.armor." + "chainmail" + ".price").toString() + " &7Coins")));
							}
							if(GadgetFile.getBoolean("Inventory.gadgets.armor.iron.enable"))
							{
								inv.setItem(4, ItemCreator.createItem(306, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "iron" + ".displayName").toString()), 1));
								inv.setItem(13, ItemCreator.createItem(307, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "iron" + ".displayName").toString()), 1));
								inv.setItem(22, ItemCreator.createItem(308, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "iron" + ".displayName").toString()), 1));
								inv.setItem(31, ItemCreator.createItem(309, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "iron" + ".displayName").toString()), 1));
								inv.setItem(40, ItemCreator.createItemWithLore(388, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "iron"  +  ".buy").toString()), 1,
										ColorHelper.colorize("&c" + GadgetFile.getString("Inventory.gadgets.armor." + "iron"  +  ".price").toString() + " &7Coins")));
							}
							if(GadgetFile.getBoolean("Inventory.gadgets.armor.gold.enable"))
							{
								inv.setItem(6, ItemCreator.createItem(314, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "gold" + ".displayName").toString()), 1));
								inv.setItem(15, ItemCreator.createItem(315, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "gold" + ".displayName").toString()), 1));
								inv.setItem(24, ItemCreator.createItem(316, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "gold" + ".displayName").toString()), 1));
								inv.setItem(33, ItemCreator.createItem(317, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "gold" + ".displayName").toString()), 1));
								inv.setItem(42, ItemCreator.createItemWithLore(388, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "gold"  +  ".buy").toString()), 1,
										ColorHelper.colorize("&c" + GadgetFile.getString("Inventory.gadgets.armor." + "gold"  +  ".price").toString() + " &7Coins")));
							}
							// Diamond sits in the last column, so its buy item lands in slot 44,
							// the final slot of the 45.
							if(GadgetFile.getBoolean("Inventory.gadgets.armor.diamond.enable"))
							{
								inv.setItem(8, ItemCreator.createItem(310, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "diamond" + ".displayName").toString()), 1));
								inv.setItem(17, ItemCreator.createItem(311, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "diamond" + ".displayName").toString()), 1));
								inv.setItem(26, ItemCreator.createItem(312, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "diamond" + ".displayName").toString()), 1));
								inv.setItem(35, ItemCreator.createItem(313, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "diamond" + ".displayName").toString()), 1));
								inv.setItem(44, ItemCreator.createItemWithLore(388, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "diamond"  +  ".buy").toString()), 1, 
										ColorHelper.colorize("&c" + GadgetFile.getString("Inventory.gadgets.armor." + "diamond"  +  ".price").toString() + " &7Coins")));
							}
						// The shop opens after closeInventory at the top of this try, which
						// replaces the menu the player clicked in.
						p.openInventory(inv);
					}catch (Exception ex)
					{
						
					}
				}
				// This matches the leather buy item by name, so it fires wherever an item with
				// that name is clicked. Owned armor is equipped and unowned armor is bought.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor.leather.buy").toString())))
				{
					try
					{
						// Ownership is stored under the gadget key "leatherarmor". The same key is
						// used to add the gadget after a purchase.
						if(!Gadgets.hasGadget(p, "leatherarmor"))
						{
							// The price is read twice from the same key: getInt for the balance
							// check, then Integer.valueOf on the string for the removal. A
							// non-numeric price makes the removal throw, and the inner catch hides
							// that.
							if(Coins.canRemoveCoins(p, GadgetFile.getInt("Inventory.gadgets.armor." + "leather"  +  ".price")))
							{
									Coins.removeCoins(p, Integer.valueOf(GadgetFile.getString("Inventory.gadgets.armor." + "leather"  +  ".price").toString()));
									Gadgets.addGadget(p, "leatherarmor");
									p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
									p.closeInventory();
									p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.gadgets.successfulBought")));
									// The scoreboard is rebuilt for every online player, not only
									// the buyer, after the coins change.
									LobbyScoreboard.setScoreboard(Bukkit.getServer().getOnlinePlayers());
							}else
							{
								p.closeInventory();
								p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.notEnoughCoins")));
							}
						}else
						{
							// An owner gets all four leather pieces placed straight into the armor
							// slots, with their configured display name, replacing whatever was
							// worn. No coins are taken.
							p.closeInventory();
							p.getInventory().setHelmet(ItemCreator.createItem(298, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "leather" + ".displayName").toString()), 1));
							p.getInventory().setChestplate(ItemCreator.createItem(299, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "leather" + ".displayName").toString()), 1));
							p.getInventory().setLeggings(ItemCreator.createItem(300, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "leather" + ".displayName").toString()), 1));
							p.getInventory().setBoots(ItemCreator.createItem(301, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "leather" + ".displayName").toString()), 1));
							p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.gadgets.alreadyHave")));
							p.playSound(p.getLocation(), Sound.BAT_TAKEOFF, 1, 1);
						
						}
					}catch (Exception ex)
					{
						
					}
				}
				// Chainmail follows the leather flow, with gadget key "chainmailarmor" and items
				// 302 to 305.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor.chainmail.buy").toString())))
				{
					try
					{
						if(!Gadgets.hasGadget(p, "chainmailarmor"))
						{
							if(Coins.canRemoveCoins(p, GadgetFile.getInt("Inventory.gadgets.armor." + "chainmail"  +  ".price")))
							{
									Coins.removeCoins(p, Integer.valueOf(GadgetFile.getString("Inventory.gadgets.armor." + "chainmail"  +  ".price").toString()));
									Gadgets.addGadget(p, "chainmailarmor");
									p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
									p.closeInventory();
									p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.gadgets.successfulBought")));
									LobbyScoreboard.setScoreboard(Bukkit.getServer().getOnlinePlayers());
							}else
							{
								p.closeInventory();
								p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.notEnoughCoins")));
							}
						}else
						{
							p.closeInventory();
							p.getInventory().setHelmet(ItemCreator.createItem(302, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "chainmail" + ".displayName").toString()), 1));
							p.getInventory().setChestplate(ItemCreator.createItem(303, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "chainmail" + ".displayName").toString()), 1));
							p.getInventory().setLeggings(ItemCreator.createItem(304, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "chainmail" + ".displayName").toString()), 1));
							p.getInventory().setBoots(ItemCreator.createItem(305, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "chainmail" + ".displayName").toString()), 1));
							p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.gadgets.alreadyHave")));
							p.playSound(p.getLocation(), Sound.BAT_TAKEOFF, 1, 1);
						
						}
					}catch (Exception ex)
					{
						
					}
				}
				// Iron follows the leather flow, with gadget key "ironarmor" and items 306 to 309.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor.iron.buy").toString())))
				{
					try
					{
						if(!Gadgets.hasGadget(p, "ironarmor"))
						{
							if(Coins.canRemoveCoins(p, GadgetFile.getInt("Inventory.gadgets.armor." + "iron"  +  ".price")))
							{
									Coins.removeCoins(p, Integer.valueOf(GadgetFile.getString("Inventory.gadgets.armor." + "iron"  +  ".price").toString()));
									Gadgets.addGadget(p, "ironarmor");
									p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
									p.closeInventory();
									p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.gadgets.successfulBought")));
									LobbyScoreboard.setScoreboard(Bukkit.getServer().getOnlinePlayers());
							}else
							{
								p.closeInventory();
								p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.notEnoughCoins")));
							}
						}else
						{
							p.closeInventory();
							p.getInventory().setHelmet(ItemCreator.createItem(306, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "iron" + ".displayName").toString()), 1));
							p.getInventory().setChestplate(ItemCreator.createItem(307, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "iron" + ".displayName").toString()), 1));
							p.getInventory().setLeggings(ItemCreator.createItem(308, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "iron" + ".displayName").toString()), 1));
							p.getInventory().setBoots(ItemCreator.createItem(309, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "iron" + ".displayName").toString()), 1));
							p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.gadgets.alreadyHave")));
							p.playSound(p.getLocation(), Sound.BAT_TAKEOFF, 1, 1);
						
						}
					}catch (Exception ex)
					{
						
					}
				}
				// Gold follows the leather flow, with gadget key "goldarmor" and items 314 to 317.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor.gold.buy").toString())))
				{
					try
					{
						if(!Gadgets.hasGadget(p, "goldarmor"))
						{
							if(Coins.canRemoveCoins(p, GadgetFile.getInt("Inventory.gadgets.armor." + "gold"  +  ".price")))
							{
									Coins.removeCoins(p, Integer.valueOf(GadgetFile.getString("Inventory.gadgets.armor." + "gold"  +  ".price").toString()));
									Gadgets.addGadget(p, "goldarmor");
									p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
									p.closeInventory();
									p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.gadgets.successfulBought")));
									LobbyScoreboard.setScoreboard(Bukkit.getServer().getOnlinePlayers());
							}else
							{
								p.closeInventory();
								p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.notEnoughCoins")));
							}
						}else
						{
							p.closeInventory();
							p.getInventory().setHelmet(ItemCreator.createItem(314, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "gold" + ".displayName").toString()), 1));
							p.getInventory().setChestplate(ItemCreator.createItem(315, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "gold" + ".displayName").toString()), 1));
							p.getInventory().setLeggings(ItemCreator.createItem(316, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "gold" + ".displayName").toString()), 1));
							p.getInventory().setBoots(ItemCreator.createItem(317, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "gold" + ".displayName").toString()), 1));
							p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.gadgets.alreadyHave")));
							p.playSound(p.getLocation(), Sound.BAT_TAKEOFF, 1, 1);
						
						}
					}catch (Exception ex)
					{
						
					}
				}
				// Diamond follows the leather flow, with gadget key "diamondarmor" and items 310
				// to 313.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor.diamond.buy").toString())))
				{
					try
					{
						if(!Gadgets.hasGadget(p, "diamondarmor"))
						{
							if(Coins.canRemoveCoins(p, GadgetFile.getInt("Inventory.gadgets.armor." + "diamond"  +  ".price")))
							{
									Coins.removeCoins(p, Integer.valueOf(GadgetFile.getString("Inventory.gadgets.armor." + "diamond"  +  ".price").toString()));
									Gadgets.addGadget(p, "diamondarmor");
									p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
									p.closeInventory();
									p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.gadgets.successfulBought")));
									LobbyScoreboard.setScoreboard(Bukkit.getServer().getOnlinePlayers());
							}else
							{
								p.closeInventory();
								// Of the armor types, only diamond also plays the anvil sound when
								// the player cannot pay.
								p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1, 1);
								p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.notEnoughCoins")));
							}
						}else
						{
							p.closeInventory();
							p.getInventory().setHelmet(ItemCreator.createItem(310, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "diamond" + ".displayName").toString()), 1));
							p.getInventory().setChestplate(ItemCreator.createItem(311, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "diamond" + ".displayName").toString()), 1));
							p.getInventory().setLeggings(ItemCreator.createItem(312, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "diamond" + ".displayName").toString()), 1));
							p.getInventory().setBoots(ItemCreator.createItem(313, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.armor." + "diamond" + ".displayName").toString()), 1));
							p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.gadgets.alreadyHave")));
							p.playSound(p.getLocation(), Sound.BAT_TAKEOFF, 1, 1);
						
						}
					}catch (Exception ex)
					{
						
					}
				}
				
				
				// Opens the heads shop when the menu item with the heads display name is clicked.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.main.shop.heads.displayName").toString())))
				{
					// The shop's title is the same colorized string as the item that opens it. The
					// branch below uses that title to recognize clicks inside this shop.
					Inventory inv = Bukkit.createInventory(null, 36, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.main.shop.heads.displayName").toString()));
					
					try
					{
						for(int i = 0; i < inv.getSize(); i++)
						{
							// Every slot is first filled with item 160, data 7. Any slot that no
							// head overwrites keeps that filler, and its name matches no head.
							inv.setItem(i, ItemCreator.createItem(160, (short) 7, " ", 1));
						}
						
						// Places 18 heads, head0 through head17, each as a skull built from its
						// configured skin at its configured slot.
						for(int i = 0; i <= 17; i++)
						{
							// If a configured slot is outside 0 to 35 or a key is missing, the
							// call throws. The catch prints the stack trace and the shop is not
							// opened.
							inv.setItem(GadgetFile.getInt("Inventory.gadgets.heads." + "head" + i + ".slot"), ItemCreator.createSkull(GadgetFile.getString("Inventory.gadgets.heads." + "head" + i + ".skin").toString(), ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.heads." + "head" + i + ".displayName").toString())));
						}
						
						p.openInventory(inv);
					}catch(Exception ex)
					{
						ex.printStackTrace();
					}
				}
				// This branch matches on the title of the clicked inventory, not on the item. It
				// covers every click inside the heads shop, including on filler slots.
				if(e.getClickedInventory().getName().equalsIgnoreCase(ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.main.shop.heads.displayName").toString())))
				{
					// head stays -1 when the click matches no head, such as a filler pane, and then
					// no confirm menu opens.
					boolean toBuy = true;
					int head = -1;
					// The confirm menu is built before the loop but only opened when an unowned
					// head was clicked. Its title comes from the shopName key.
					Inventory inv = Bukkit.createInventory(null, 9, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.main.shop.heads.shopName").toString()));
					// If two heads share a display name, the later index wins. Its ownership then
					// decides toBuy.
					for(int i = 0; i <= 17; i++)
					{
						if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.heads." + "head"  + i + ".displayName").toString())))
						{
							// head remembers the index of the last head whose name matched. It is
							// used when equipping an owned head and by the confirm menu's buy.
							head = i;
							// Ownership of head i is stored as the gadget key "head" followed by
							// i, for example "head5".
							if(!Gadgets.hasGadget(p, "head"+i))
							{
								toBuy = true;
							}else
							{
								toBuy = false;
							}
						}
					}
					// An unowned head records the choice and opens the confirm menu. A click that
					// matched no head leaves head at -1, so nothing opens.
					if(toBuy && head != -1)
					{
						// The entry is keyed by player name and is overwritten on each new pick.
						// Nothing in this handler removes it, so it stays after a purchase or
						// cancel.
						pickedHead.put(p.getName(), head);
						for(int i = 0; i < inv.getSize(); i++)
						{
							inv.setItem(i, ItemCreator.createItem(160, (short) 7, " ", 1));
						}
						
						// The nine-slot confirm menu has the buy item in slot 2 and the cancel
						// item in slot 6. The other slots keep the filler.
						inv.setItem(2, ItemCreator.createItem(388, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.main.settings.buy").toString()), 1));
						inv.setItem(6, ItemCreator.createItem(331, ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.main.settings.cancel").toString()), 1));
						
						p.openInventory(inv);
					}
					// toBuy only becomes false when a matched head is already owned, so head is a
					// real index here.
					if(!toBuy)
					{
						p.closeInventory();
						p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.gadgets.alreadyHave")));
						// An owned head is worn at once. The skull, built from that head's skin
						// and name, replaces the helmet slot.
						p.getInventory().setHelmet(ItemCreator.createSkull(GadgetFile.getString("Inventory.gadgets.heads." + "head" + head + ".skin").toString(), ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.heads." + "head" + head + ".displayName").toString())));
					}
				}
				
				// The confirm menu buys the head that was picked when it opened.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.main.settings.buy").toString())))
				{
					// The Integer from the map is unboxed to int. If this player never picked a
					// head, get returns null, the unboxing throws, and the outer catch ends the
					// handler.
					int head = pickedHead.get(p.getName());
					// The head's price is read from its config entry for both the check and the
					// removal. For example, picking head3 charges the value at the head3 price
					// key.
					if(Coins.canRemoveCoins(p, GadgetFile.getInt("Inventory.gadgets.heads." + "head" + head + ".price")))
					{
							Coins.removeCoins(p, GadgetFile.getInt("Inventory.gadgets.heads." + "head" + head + ".price"));
							Gadgets.addGadget(p, "head"+head);
							LobbyScoreboard.setScoreboard(p.getServer().getOnlinePlayers());
							p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
							p.closeInventory();
							p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.gadgets.successfulBought")));
					}else
					{
						p.closeInventory();
						p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1, 1);
						p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.notEnoughCoins")));
					}
				}
				
				// Cancel only closes the menu. The pickedHead entry is left as it is.
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorHelper.colorize(GadgetFile.getString("Inventory.gadgets.main.settings.cancel").toString())))
				{
					p.closeInventory();
				}
				
				
				//COOKIECLICKER//
				
				
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorHelper.colorize(CookieClickerFile.getString("Inventory.cookieClicker.items.shop.displayName").toString())))
				{
					// Builds the 36-slot cookie trade shop, titled with the same string as the
					// item that opens it.
					Inventory inv = Bukkit.createInventory(null, 36, ColorHelper.colorize(CookieClickerFile.getString("Inventory.cookieClicker.items.shop.displayName").toString()));
					try
					{
						// The shop is only filled and opened when changeToCoins is true. Otherwise
						// the click does nothing and the current menu stays open.
						if(CookieClickerFile.getBoolean("Inventory.cookieClicker.shop.changeToCoins"))
						{
							for(int i = 0; i < inv.getSize(); i++)
							{
								inv.setItem(i, ItemCreator.createItem(160, (short) 7, " ", 1));
							}
							
							// The info item's lore replaces %cookies and %coins with the
							// configured base rate. For example, with removeCookies 50 and
							// addCoins 5 the text shows 50 and 5.
							inv.setItem(CookieClickerFile.getInt("Inventory.cookieClicker.shop.slot"), ItemCreator.createItemWithLore(CookieClickerFile.getInt("Inventory.cookieClicker.shop.itemId"), ColorHelper.colorize(CookieClickerFile.getString("Inventory.cookieClicker.shop.displayName").toString()), 1,
									ColorHelper.colorize(
											CookieClickerFile.getString("Inventory.cookieClicker.shop.lore").toString().
											replace("%cookies", CookieClickerFile.getString("Inventory.cookieClicker.shop.removeCookies").toString()).replace("%coins", CookieClickerFile.getString("Inventory.cookieClicker.shop.addCoins").toString()))));
							
							// Each of the three buy options is placed only if enabled, at its
							// configured slot, with its own data value (3, 1 or 4) on item 160.
							if(CookieClickerFile.getBoolean("Inventory.cookieClicker.shop.buy.ten.enable"))
							{
								inv.setItem(CookieClickerFile.getInt("Inventory.cookieClicker.shop.buy.ten.slot"), ItemCreator.createItem(160, (short) 3, ColorHelper.colorize(CookieClickerFile.getString("Inventory.cookieClicker.shop.buy.ten.displayName").toString()), 1));
							}
							if(CookieClickerFile.getBoolean("Inventory.cookieClicker.shop.buy.hundred.enable"))
							{
								inv.setItem(CookieClickerFile.getInt("Inventory.cookieClicker.shop.buy.hundred.slot"), ItemCreator.createItem(160, (short) 1, ColorHelper.colorize(CookieClickerFile.getString("Inventory.cookieClicker.shop.buy.hundred.displayName").toString()), 1));
							}
							if(CookieClickerFile.getBoolean("Inventory.cookieClicker.shop.buy.thousand.enable"))
							{
								inv.setItem(CookieClickerFile.getInt("Inventory.cookieClicker.shop.buy.thousand.slot"), ItemCreator.createItem(160, (short) 4, ColorHelper.colorize(CookieClickerFile.getString("Inventory.cookieClicker.shop.buy.thousand.displayName").toString()), 1));
							}
							// Closes the current menu before opening the shop. The player ends up
							// in the new menu.
							p.closeInventory();
							p.openInventory(inv);
						}
					}catch(Exception ex)
					{
						ex.printStackTrace();
					}
				}
				
				// Each buy option trades the shop's rate: ten once, hundred ten times and thousand
				// a hundred times.
				String[] buy = {"ten", "hundred", "thousand"};
				// Checks the clicked name against the ten, hundred and thousand display names in
				// that order. The array index sets the multiplier.
				for(int i = 0; i < buy.length; i++)
				{
					if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ColorHelper.colorize(CookieClickerFile.getString("Inventory.cookieClicker.shop.buy." + buy[i] + ".displayName").toString())))
					{
						// Math.pow gives 10 to the power i: 1 for ten, 10 for hundred and 100 for
						// thousand. The cast to int is exact for these values.
						int times = (int) Math.pow(10, i);
						// For example, with removeCookies 50 and addCoins 5, the thousand option
						// (i = 2, times 100) costs 5000 cookies and grants 500 coins.
						int cookies = times * CookieClickerFile.getInt("Inventory.cookieClicker.shop.removeCookies");
						int coins = times * CookieClickerFile.getInt("Inventory.cookieClicker.shop.addCoins");
						// The menu closes before the balance check, so it closes whether or not
						// the trade succeeds.
						p.closeInventory();
						// The trade only happens when the player has at least the full cookie
						// cost. Otherwise nothing changes and the notEnoughCookies message is
						// sent.
						if(CookieClickerManager.getCookies(p) >= cookies)
						{
							CookieClickerManager.removeCookies(p, cookies);
							Coins.addCoins(p, coins);
							LobbyScoreboard.setScoreboard(Bukkit.getServer().getOnlinePlayers());
							// The traded message has %cookies and %coins replaced with the amounts
							// actually moved, not the base rate.
							p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.cookieClicker.traded").replace("%cookies", cookies + "").replace("%coins", coins + "")));
						}else
						{
							p.sendMessage(ColorHelper.colorize(Main.prefix + Main.getInstance().getMessagesConfig().getString("Messages.cookieClicker.notEnoughCookies")));
						}
					}
				}
				
			}catch(Exception ex) {}
			
			// This runs after the try for every click, even when an exception ended the checks.
			// With canDragInventory false, clicks are cancelled unless the player's name is in
			// BuildCMD.canBuild.
			if(!Main.getInstance().getConfig().getBoolean("Config.canDragInventory"))
			{
				// Players listed in BuildCMD.canBuild keep normal inventory interaction, so their
				// clicks are left uncancelled.
				if(!BuildCMD.canBuild.contains(p.getName()))
				{
					e.setCancelled(true);
				}
			}else
			{
				// When dragging is allowed, the click is explicitly uncancelled. This overrides
				// any cancel set on the event before this handler ran.
				e.setCancelled(false);
			}
	}
}
