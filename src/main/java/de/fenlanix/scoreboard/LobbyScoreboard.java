/*
 * Builds a sidebar scoreboard with rank teams and pushes it to every online player whenever
 * someone joins. setScoreboard creates one shared Scoreboard and registers twenty-one prefixed
 * teams from PrefixFile. It then adds three blank spacer lines, and for each player picks a team
 * by permission, assigns the board and sends six per-player text lines as raw score packets over
 * the player's connection. setField writes the packet's private fields by reflection, getString
 * reads and colorizes a ScoreboardFile entry, and onJoin calls setScoreboard with
 * Bukkit.getOnlinePlayers().
 */
package de.fenlanix.scoreboard;

import de.fenlanix.files.PrefixFile;
import de.fenlanix.files.ScoreboardFile;
import de.fenlanix.mysql.coins.Coins;
import de.fenlanix.utils.ColorHelper;

import java.lang.reflect.Field;
import java.util.Collection;

import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardScore;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

/**
 * Implements Listener so Bukkit can deliver PlayerJoinEvent to onJoin; the class keeps no state
 * between calls.
 */
public class LobbyScoreboard implements Listener{
	
	/**
	 * Each call makes a brand-new Scoreboard, so nothing from an earlier call is reused, and
	 * players already online are moved onto the new board too. The deprecation suppression covers
	 * Team.addPlayer(Player).
	 */
	@SuppressWarnings("deprecation")
	public static void setScoreboard(Collection<? extends Player> players) {
		ScoreboardManager sm = Bukkit.getScoreboardManager();
		Scoreboard sb = sm.getNewScoreboard();
		// The objective name "test" must match the name written into field b of every packet
		// below, otherwise the client has no objective to attach those lines to.
		Objective o = sb.registerNewObjective("test", "dummy");
		// getString already colorizes, so this value passes through ColorHelper.colorize twice;
		// the second setDisplayName below replaces it anyway.
		o.setDisplayName(ColorHelper.colorize(getString("Scoreboard.display.header")));
		
		
		// Each block below follows one pattern: register the team if the board lacks it, fetch it,
		// and set its prefix from Prefix.ranks.rankN.tabName. The team names start with a counter
		// that rises from 000 for rank20 to 0020 for rank0.
		if(sb.getTeam("000Rank20") == null) {
			sb.registerNewTeam("000Rank20");
		}
		Team rank20 = sb.getTeam("000Rank20");
		rank20.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank20.tabName").toString()));
		
		if(sb.getTeam("001Rank19") == null) {
			sb.registerNewTeam("001Rank19");
		}
		Team rank19 = sb.getTeam("001Rank19");
		rank19.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank19.tabName").toString()));
		
		if(sb.getTeam("002Rank18") == null) {
			sb.registerNewTeam("002Rank18");
		}
		Team rank18 = sb.getTeam("002Rank18");
		rank18.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank18.tabName").toString()));
		
		if(sb.getTeam("003Rank17") == null) {
			sb.registerNewTeam("003Rank17");
		}
		Team rank17 = sb.getTeam("003Rank17");
		rank17.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank17.tabName").toString()));
		
		if(sb.getTeam("004Rank16") == null) {
			sb.registerNewTeam("004Rank16");
		}
		Team rank16 = sb.getTeam("004Rank16");
		rank16.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank16.tabName").toString()));
		
		if(sb.getTeam("005Rank15") == null) {
			sb.registerNewTeam("005Rank15");
		}
		Team rank15 = sb.getTeam("005Rank15");
		rank15.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank15.tabName").toString()));
		
		if(sb.getTeam("006Rank14") == null) {
			sb.registerNewTeam("006Rank14");
		}
		Team rank14 = sb.getTeam("006Rank14");
		rank14.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank14.tabName").toString()));
		
		if(sb.getTeam("007Rank13") == null) {
			sb.registerNewTeam("007Rank13");
		}
		Team rank13 = sb.getTeam("007Rank13");
		rank13.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank13.tabName").toString()));
		
		if(sb.getTeam("008Rank12") == null) {
			sb.registerNewTeam("008Rank12");
		}
		Team rank12 = sb.getTeam("008Rank12");
		rank12.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank12.tabName").toString()));
		
		if(sb.getTeam("009Rank11") == null) {
			sb.registerNewTeam("009Rank11");
		}
		Team rank11 = sb.getTeam("009Rank11");
		rank11.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank11.tabName").toString()));
		
		if(sb.getTeam("0010Rank10") == null) {
			sb.registerNewTeam("0010Rank10");
		}
		Team rank10 = sb.getTeam("0010Rank10");
		rank10.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank10.tabName").toString()));
		
		if(sb.getTeam("0011Rank9") == null) {
			sb.registerNewTeam("0011Rank9");
		}
		Team rank9 = sb.getTeam("0011Rank9");
		rank9.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank9.tabName").toString()));
		
		if(sb.getTeam("0012Rank8") == null) {
			sb.registerNewTeam("0012Rank8");
		}
		Team rank8 = sb.getTeam("0012Rank8");
		rank8.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank8.tabName").toString()));
		
		if(sb.getTeam("0013Rank7") == null) {
			sb.registerNewTeam("0013Rank7");
		}
		Team rank7 = sb.getTeam("0013Rank7");
		rank7.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank7.tabName").toString()));
		
		if(sb.getTeam("0014Rank6") == null) {
			sb.registerNewTeam("0014Rank6");
		}
		Team rank6 = sb.getTeam("0014Rank6");
		rank6.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank6.tabName").toString()));
		
		if(sb.getTeam("0015Rank5") == null) {
			sb.registerNewTeam("0015Rank5");
		}
		Team rank5 = sb.getTeam("0015Rank5");
		rank5.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank5.tabName").toString()));
		
		if(sb.getTeam("0016Rank4") == null) {
			sb.registerNewTeam("0016Rank4");
		}
		Team rank4 = sb.getTeam("0016Rank4");
		rank4.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank4.tabName").toString()));
		
		if(sb.getTeam("0017Rank3") == null) {
			sb.registerNewTeam("0017Rank3");
		}
		Team rank3 = sb.getTeam("0017Rank3");
		rank3.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank3.tabName").toString()));
		
		if(sb.getTeam("0018Rank2") == null) {
			sb.registerNewTeam("0018Rank2");
		}
		Team rank2 = sb.getTeam("0018Rank2");
		rank2.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank2.tabName").toString()));
		
		if(sb.getTeam("0019Rank1") == null) {
			sb.registerNewTeam("0019Rank1");
		}
		Team rank1 = sb.getTeam("0019Rank1");
		rank1.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank1.tabName").toString()));
		
		if(sb.getTeam("0020Rank0") == null) {
			sb.registerNewTeam("0020Rank0");
		}
		Team rank0 = sb.getTeam("0020Rank0");
		rank0.setPrefix(ColorHelper.colorize(PrefixFile.getString("Prefix.ranks.rank0.tabName").toString()));
		
		// SIDEBAR makes this objective the list shown at the side of the screen for players
		// holding this board.
		o.setDisplaySlot(DisplaySlot.SIDEBAR);
		o.setDisplayName(ColorHelper.colorize(ScoreboardFile.getString("Scoreboard.display.header").toString()));
		
		// The sidebar lists entries by score, highest on top, and each entry needs a distinct
		// name, so the repeated color codes give three different names that show as empty lines.
		// With the packet scores below, the layout from the top is: 15 blank, 14 and 13 message1
		// and message2, 12 blank, 11 and 10 message3 and message4, 9 blank, 8 and 7 message5 and
		// message6.
		o.getScore("§a§a§a ").setScore(15);
		o.getScore("§a§a ").setScore(12);
		o.getScore("§a ").setScore(9);
		
		// With an empty collection the board is built but handed to no one.
		for(Player p : players) {
			
			Team team = null;
			
			
			// Checks run from rank1 through rank20, then rank0, and the first permission held
			// decides. A player holding both rank3's and rank7's permissions lands in rank3, and a
			// player matching none of them ends in rank0 as well.
			if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank1.permission").toString())) {
				team = rank1;
			} else if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank2.permission").toString())) {
				team = rank2;
			} else if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank3.permission").toString())) {
				team = rank3;
			} else if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank4.permission").toString())) {
				team = rank4;
			} else if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank5.permission").toString())) {
				team = rank5;
			} else if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank6.permission").toString())) {
				team = rank6;
			} else if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank7.permission").toString())) {
				team = rank7;
			} else if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank8.permission").toString())) {
				team = rank8;
			} else if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank9.permission").toString())) {
				team = rank9;
			} else if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank10.permission").toString())) {
				team = rank10;
			} else if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank11.permission").toString())) {
				team = rank11;
			} else if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank12.permission").toString())) {
				team = rank12;
			} else if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank13.permission").toString())) {
				team = rank13;
			} else if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank14.permission").toString())) {
				team = rank14;
			} else if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank15.permission").toString())) {
				team = rank15;
			} else if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank16.permission").toString())) {
				team = rank16;
			} else if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank17.permission").toString())) {
				team = rank17;
			} else if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank18.permission").toString())) {
				team = rank18;
			} else if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank19.permission").toString())) {
				team = rank19;
			} else if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank20.permission").toString())) {
				team = rank20;
			} else if(p.hasPermission(PrefixFile.getString("Prefix.ranks.rank0.permission").toString())) {
				team = rank0;
			} else {
				team = rank0;
			}
			
			// Team membership puts that team's prefix in front of the player's name on clients
			// showing this board.
			team.addPlayer(p);
			
			// This must come before the packets: assigning the board sends its objective to the
			// client, and the score packets only show once the client knows objective "test".
			p.setScoreboard(sb);
			
			// These lines go out as packets instead of registered scores, so each player sees
			// their own coin count and name while all players share one Scoreboard object. The
			// server-side board never holds these entries.
			PacketPlayOutScoreboardScore packet = new PacketPlayOutScoreboardScore();
	        
			// %c becomes Coins.getCoins(p) joined to "" to make a String, and %p becomes the
			// display name. Because %c is replaced first, a "%c" inside a display name stays
			// literal. Coins.getCoins runs once for each of the six lines.
			setField(packet, "a", ColorHelper.colorize(ScoreboardFile.getString("Scoreboard.display.message1").toString().replace("%c", Coins.getCoins(p) + "").replace("%p", p.getDisplayName()))); //Text
			setField(packet, "b", "test"); //Scoreboard Name
			// 14 puts this line just under the top spacer at 15.
			setField(packet, "c", 14); //Value
			setField(packet, "d", PacketPlayOutScoreboardScore.EnumScoreboardAction.CHANGE); //Action
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
			
			PacketPlayOutScoreboardScore packet1 = new PacketPlayOutScoreboardScore();
	        
			setField(packet1, "a", ColorHelper.colorize(ScoreboardFile.getString("Scoreboard.display.message2").toString().replace("%c", Coins.getCoins(p) + "").replace("%p", p.getDisplayName()))); //Text
			setField(packet1, "b", "test"); //Scoreboard Name
			// 13 keeps this line directly above the spacer at 12.
			setField(packet1, "c", 13); //Value
			setField(packet1, "d", PacketPlayOutScoreboardScore.EnumScoreboardAction.CHANGE); //Action
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet1);
			
			PacketPlayOutScoreboardScore packet2 = new PacketPlayOutScoreboardScore();
	        
			setField(packet2, "a", ColorHelper.colorize(ScoreboardFile.getString("Scoreboard.display.message3").toString().replace("%c", Coins.getCoins(p) + "").replace("%p", p.getDisplayName()))); //Text
			setField(packet2, "b", "test"); //Scoreboard Name
			// 11 and 10 place message3 and message4 between the spacers at 12 and 9.
			setField(packet2, "c", 11); //Value
			setField(packet2, "d", PacketPlayOutScoreboardScore.EnumScoreboardAction.CHANGE); //Action
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet2);
			
			PacketPlayOutScoreboardScore packet3 = new PacketPlayOutScoreboardScore();
	        
			setField(packet3, "a", ColorHelper.colorize(ScoreboardFile.getString("Scoreboard.display.message4").toString().replace("%c", Coins.getCoins(p) + "").replace("%p", p.getDisplayName()))); //Text
			setField(packet3, "b", "test"); //Scoreboard Name
			setField(packet3, "c", 10); //Value
			setField(packet3, "d", PacketPlayOutScoreboardScore.EnumScoreboardAction.CHANGE); //Action
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet3);
			
			PacketPlayOutScoreboardScore packet4 = new PacketPlayOutScoreboardScore();
	        
			setField(packet4, "a", ColorHelper.colorize(ScoreboardFile.getString("Scoreboard.display.message5").toString().replace("%c", Coins.getCoins(p) + "").replace("%p", p.getDisplayName()))); //Text
			setField(packet4, "b", "test"); //Scoreboard Name
			// 8 and 7 come below the last spacer at 9, so message5 and message6 end the sidebar.
			setField(packet4, "c", 8); //Value
			setField(packet4, "d", PacketPlayOutScoreboardScore.EnumScoreboardAction.CHANGE); //Action
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet4);
			
			
			PacketPlayOutScoreboardScore packet5 = new PacketPlayOutScoreboardScore();
	        
			setField(packet5, "a", ColorHelper.colorize(ScoreboardFile.getString("Scoreboard.display.message6").toString().replace("%c", Coins.getCoins(p) + "").replace("%p", p.getDisplayName()))); //Text
			setField(packet5, "b", "test"); //Scoreboard Name
			setField(packet5, "c", 7); //Value
			setField(packet5, "d", PacketPlayOutScoreboardScore.EnumScoreboardAction.CHANGE); //Action
			((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet5);
			
		}
		
	}
	
	/**
	 * Returns the ScoreboardFile entry at path after ColorHelper.colorize; only the first header
	 * assignment uses it.
	 */
	public static String getString(String path) {
		return ColorHelper.colorize(ScoreboardFile.getString(path).toString());
	}

	/**
	 * Looks the field up on the object's own class only, since getDeclaredField does not search
	 * superclasses; setAccessible lets private packet fields be written.
	 */
	private static void setField(Object instance, String fieldName, Object obj) {
		try {
			Field field = instance.getClass().getDeclaredField(fieldName);
			field.setAccessible(true);
			field.set(instance, obj);
		} catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
			// Errors are printed and swallowed, so the caller still sends the packet with that
			// field left as it was.
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Bukkit calls this on every join once the listener is registered.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// The online players at this point include the joining one, so the newcomer and everyone
		// else get a freshly built board with current coin values.
		setScoreboard(Bukkit.getOnlinePlayers());
	}
	
}
