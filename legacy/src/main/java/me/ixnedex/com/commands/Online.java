/*
 * Serves the /online command for players, with four rank maps that the join and quit listeners
 * also fill and empty. With no arguments it sends the configured header lines, filled in with the
 * current and maximum player counts, then one line per staff rank built by Static, then the footer
 * lines. With the single argument "hide", a staff member is toggled in or out of the rank lists,
 * and a player with no staff rank gets the same list instead. Senders that are not players get no
 * reply.
 */
package me.ixnedex.com.commands;

import java.util.HashMap;

import me.ixnedex.com.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Online implements CommandExecutor
{
	/**
	 * Supplies the config that every message and rank name is read from.
	 */
	private Main plugin;
	public Online(Main plugin) {
	    this.plugin = plugin;
	  }
	
	/**
	 * A player appears under a rank only while present in that rank's map, stored with itself as
	 * both key and value. JoinListener adds players, QuitListener removes them and the hide toggle
	 * switches them, so these maps stay public and static to share that state.
	 */
	public static HashMap<Player, Player> Owner = new HashMap<Player, Player>();
	public static HashMap<Player, Player> Admin = new HashMap<Player, Player>();
	public static HashMap<Player, Player> Mod = new HashMap<Player, Player>();
	public static HashMap<Player, Player> Helper = new HashMap<Player, Player>();
	
	
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player){
			Player p = (Player) sender;
			if (cmd.getName().equalsIgnoreCase("online")){
				// Rank names are read from the config on every call. The raw strings also fill
				// %rank% in the toggle messages, where color codes are translated after the
				// substitution.
				String OwnerP = plugin.getConfig().getString("Staff.Ranks.Owner");
				String Helperp = plugin.getConfig().getString("Staff.Ranks.Helper");
				String Adminp = plugin.getConfig().getString("Staff.Ranks.Admin");
				String Modsp = plugin.getConfig().getString("Staff.Ranks.Mod");
				if (args.length == 0) {
					int OnNow = Bukkit.getServer().getOnlinePlayers().size();
					int MaxOn = Bukkit.getServer().getMaxPlayers();	
					for (String s : this.plugin.getConfig().getStringList("Staff.Messages.Online.Header")) {
						// Placeholders are replaced before the & codes are translated, so a header
						// such as "&7%OnNow%/%MaxOn%" with 5 of 20 online becomes gray "5/20".
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%OnNow%", new StringBuilder().append(OnNow).toString()).replace("%MaxOn%", new StringBuilder().append(MaxOn).toString())));
					}
				// The call order fixes the line order: Owner, Admin, Mod, then Helper. Each
				// constructor sends its line itself, and the object it creates is not kept.
				new Static(p, new StringBuilder(), plugin, ChatColor.translateAlternateColorCodes('&', new StringBuilder().append(OwnerP).toString()), Owner);
				new Static(p, new StringBuilder(), plugin, ChatColor.translateAlternateColorCodes('&', new StringBuilder().append(Adminp).toString()), Admin);
				new Static(p, new StringBuilder(), plugin, ChatColor.translateAlternateColorCodes('&', new StringBuilder().append(Modsp).toString()), Mod);
				new Static(p, new StringBuilder(), plugin, ChatColor.translateAlternateColorCodes('&', new StringBuilder().append(Helperp).toString()), Helper);
 				for (String s : this.plugin.getConfig().getStringList("Staff.Messages.Online.Footer")) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
					}
				return false;
				}
			// Any other first argument, or "hide" with extra arguments, falls through without
			// sending anything.
			if (args[0].equalsIgnoreCase("hide")) {
				if (args.length == 1) {
					// Permissions are checked from highest to lowest, so a player holding several
					// of them toggles only in the map of the highest rank.
					if (p.hasPermission("Staff.Owner")){
						// Being listed means currently visible. Removing the player from all four
						// maps keeps them from showing under any rank, even one added by an
						// earlier login.
						if (Owner.get(p) != null) {
							Admin.remove(p);
							Mod.remove(p);
							Helper.remove(p);
							Owner.remove(p);
							Static.Vanished(p, plugin, OwnerP);
						}
						else {
							// Making the player visible again adds them back only to the map of
							// the rank that matched.
							Owner.put(p, p);
							Static.Visble(p, plugin, OwnerP);
						}
					} else if (p.hasPermission("Staff.Admin")) {
						if (Admin.get(p) != null) {
							Admin.remove(p);
							Mod.remove(p);
							Helper.remove(p);
							Owner.remove(p);
							Static.Vanished(p, plugin, Adminp);
						}
						else {
							Admin.put(p, p);
							Static.Visble(p, plugin, Adminp);
						}
					} else if (p.hasPermission("Staff.Mod")) {
						if (Mod.get(p) != null) {
							Admin.remove(p);
							Mod.remove(p);
							Helper.remove(p);
							Owner.remove(p);
							Static.Vanished(p, plugin, Modsp);
						}
						else {
							Mod.put(p, p);
							Static.Visble(p, plugin, Modsp);
						}
					} else if (p.hasPermission("Staff.Helper")) {
						if (Helper.get(p) != null) {
							Admin.remove(p);
							Mod.remove(p);
							Helper.remove(p);
							Owner.remove(p);
							Static.Vanished(p, plugin, Helperp);
						}
						else {
							Helper.put(p, p);
							Static.Visble(p, plugin, Helperp);
						}
					}
					else {
						//Persoon heeft geen staff permisiges. Hij krijgt standaard de online lijst
  						int OnNow = Bukkit.getServer().getOnlinePlayers().size();
						int MaxOn = Bukkit.getServer().getMaxPlayers();	
						for (String s : this.plugin.getConfig().getStringList("Staff.Messages.Online.Header")) {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%OnNow%", new StringBuilder().append(OnNow).toString()).replace("%MaxOn%", new StringBuilder().append(MaxOn).toString())));
						}
					new Static(p, new StringBuilder(), plugin, ChatColor.translateAlternateColorCodes('&', new StringBuilder().append(OwnerP).toString()), Owner);
					new Static(p, new StringBuilder(), plugin, ChatColor.translateAlternateColorCodes('&', new StringBuilder().append(Adminp).toString()), Admin);
					new Static(p, new StringBuilder(), plugin, ChatColor.translateAlternateColorCodes('&', new StringBuilder().append(Modsp).toString()), Mod);
					new Static(p, new StringBuilder(), plugin, ChatColor.translateAlternateColorCodes('&', new StringBuilder().append(Helperp).toString()), Helper);
	 				for (String s : this.plugin.getConfig().getStringList("Staff.Messages.Online.Footer")) {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
						}
					return false;
					}
				}}}}
		return false;
}
}
