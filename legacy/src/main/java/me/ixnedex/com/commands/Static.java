/*
 * Builds and sends the player list line for one rank and sends the hide and show confirmations,
 * all from config messages. The constructor does its work as a side effect. Its caller passes in a
 * fresh builder, the already colored rank name and the rank's map.
 */
package me.ixnedex.com.commands;

import java.util.HashMap;

import me.ixnedex.com.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Static
{
		
	public Static(Player p, StringBuilder sb, Main plugin, String Colorrank, HashMap<Player, Player> admin) {
		// Each name is followed by a gray comma and space, then a color reset, in the map's
		// HashMap iteration order.
		for (Player kits : admin.values()){
			sb.append(kits.getName().toString());
			sb.append(ChatColor.GRAY + ", " + ChatColor.RESET);
		}
		if (admin.isEmpty()){
			p.sendMessage(new StringBuilder().append(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Staff.Messages.ListSymbol"))).append(ChatColor.translateAlternateColorCodes('&', Colorrank)).append(": ").append(ChatColor.RESET).append(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Staff.Messages.NoOneOnline"))).toString());
		}
		else {
			// Only the last comma is removed. For names A and B this turns "A§7, §rB§7, §r" into
			// "A§7, §rB§7 §r", so the trailing space and color codes remain.
			sb.deleteCharAt(sb.lastIndexOf(","));
			p.sendMessage(new StringBuilder().append(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Staff.Messages.ListSymbol"))).append(ChatColor.translateAlternateColorCodes('&', Colorrank)).append(": ").append(ChatColor.RESET).append(sb.toString()).toString());
		}
	}
	public static void Vanished(Player p, Main plugin, String rank)
	{
		// The rank string is put into %rank% first, so any & codes in it are translated along with
		// the message.
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Staff.Messages.Vanished").replace("%rank%", rank)));
	}
	public static void Visble(Player p, Main plugin, String rank)
	{
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Staff.Messages.Visble").replace("%rank%", rank)));
	}
}
