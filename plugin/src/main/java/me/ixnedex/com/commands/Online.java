/*
 * Serves the staff-list commands for player senders only. With no arguments it prints the
 * configured header, then one line per rank with that rank's configured players who are online and
 * present in the static JoinListener.visible map, then the footer. Subcommands toggle a player's
 * entry in that map or edit ranks and their player lists under "Staff.Ranks". Each config edit is
 * saved at once. Rank names, prefixes and player names all come from the plugin config on every
 * call, so edits show on the next listing.
 */
package me.ixnedex.com.commands;

import java.util.List;

import me.ixnedex.com.Main;
import me.ixnedex.com.listener.JoinListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Online implements CommandExecutor
{
  /**
   * Used only to read, change, save and reload the plugin config.
   */
  private Main plugin;
  
  public Online(Main plugin)
  {
    this.plugin = plugin;
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
  {
    // Console and other non-player senders skip everything and fall through to return false.
    if (sender instanceof Player)
    {
      Player p = (Player)sender;
      // cmd.getName() is the registered command name, not the alias typed, so one check covers all
      // seven registrations, including /list taken over from another plugin.
      if (cmd.getName().equalsIgnoreCase("online") || cmd.getName().equalsIgnoreCase("stafflist") || cmd.getName().equalsIgnoreCase("who") || cmd.getName().equalsIgnoreCase("ewho") || cmd.getName().equalsIgnoreCase("eonline") || cmd.getName().equalsIgnoreCase("list") || cmd.getName().equalsIgnoreCase("elist"))
      {
        if (args.length == 0)
        {
          // Counted once so header and footer show the same numbers; with 5 of 20 slots used,
          // "[%OnNow%/%MaxOn%]" becomes "[5/20]".
          int OnNow = Bukkit.getServer().getOnlinePlayers().size();
          int MaxOn = Bukkit.getServer().getMaxPlayers();
          for (String s : this.plugin.getConfig().getStringList("Staff.Messages.Online.Header")) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%OnNow%", String.valueOf(OnNow)).replace("%MaxOn%", String.valueOf(MaxOn))));
          }
          // getKeys(false) yields only the direct children of "Staff.Ranks", the rank names, and
          // each rank becomes one message.
          for (String rank : this.plugin.getConfig().getConfigurationSection("Staff.Ranks").getKeys(false)) {
            // Only the symbol and prefix pass through color translation; the names are appended
            // after RESET, so they appear uncolored and a rank with nobody visible still prints
            // its prefix line.
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Staff.Messages.ListSymbol") + this.plugin.getConfig().getString("Staff.Ranks." + rank + ".prefix") + " " + ChatColor.RESET) + visiblePlayers(rank, p));
          }
          for (String s : this.plugin.getConfig().getStringList("Staff.Messages.Online.Footer")) {
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', s.replace("%OnNow%", String.valueOf(OnNow)).replace("%MaxOn%", String.valueOf(MaxOn))));
          }
          // In Bukkit, returning false also shows the command's usage text from plugin.yml when
          // one is defined.
          return false;
        }
        if (args[0].equalsIgnoreCase("hide"))
        {
          if (args.length == 1)
          {
            if (p.hasPermission("Stafflist.hide"))
            {
              // Players present in the map are shown in the list
              if (JoinListener.visible.get(p) == null)
              {
                // The map works as a toggle set keyed by Player: absent means the player is added
                // and listed, present means removed and hidden.
                JoinListener.visible.put(p, p);
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Staff.Messages.Visble")));
              }
              else
              {
                JoinListener.visible.remove(p);
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Staff.Messages.Vanished")));
              }
            }
            else {
              p.sendMessage(this.plugin.getConfig().getString("Staff.Messages.NoPermissions"));
            }
          }
          else if (args.length == 2) {
            if (p.hasPermission("stafflist.hide.other"))
            {
              // Bukkit.getPlayer looks only at online players and may match by name prefix, so a
              // null result triggers the offline message.
              Player target = Bukkit.getPlayer(args[1]);
              if (target != null)
              {
                if (JoinListener.visible.get(target) == null)
                {
                  JoinListener.visible.put(target, target);
                  // Placeholders are replaced after color translation: %player% gets the sender's
                  // name, %target% the target's.
                  target.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Staff.Messages.Target.Visble")).replace("%player%", p.getName()));
                  p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Staff.Messages.Target.PVisble")).replace("%target%", target.getName()));
                }
                else
                {
                  JoinListener.visible.remove(target);
                  target.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Staff.Messages.Target.Vanished")).replace("%player%", p.getName()));
                  p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Staff.Messages.Target.PVanished")).replace("%target%", target.getName()));
                }
              }
              else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("Staff.Messages.Target.PlayerOffline")).replace("%target%", args[1]));
              }
            } else {
              p.sendMessage(ChatColor.RED + "This subcommand is not found!");
            }
          }
        } else if (args[0].equalsIgnoreCase("create"))
        {
          if (p.hasPermission("StaffList.create"))
          {
            if (args.length == 1) {
              p.sendMessage(ChatColor.RED + "Do /stafflist create <Rank> <RankPrefix>");
            } else if (args.length == 2) {
              p.sendMessage(ChatColor.RED + "Do /stafflist create " + args[1] + " <RankPrefix>");
            } else if (args.length >= 3)
            {
              p.sendMessage(ChatColor.GREEN + "Rank " + args[1] + "succsesfully creaded!");
              p.sendMessage(ChatColor.RED + "You can add players in: plugins/StaffOnline/config.yml");
              p.sendMessage(ChatColor.RED + "Command for add & remove players soon!");
              // The rank key is lowercased and the prefix is every argument after the rank name;
              // "/stafflist create Builder &bBuild Team" stores prefix "&bBuild Team" under
              // "Staff.Ranks.builder". Any rank with that key has its prefix and player list
              // overwritten.
              this.plugin.getConfig().set("Staff.Ranks." + args[1].toLowerCase() + ".prefix", message(args));
              String[] players = { "PlayerNameHere1", "PlayerNameHere2" };
              this.plugin.getConfig().set("Staff.Ranks." + args[1].toLowerCase() + ".players", players);
              this.plugin.saveConfig();
            }
          }
          else {
            p.sendMessage(ChatColor.RED + "This subcommand is not found!");
          }
        } else if (args[0].equalsIgnoreCase("remove")) {
          if (p.hasPermission("StaffList.remove"))
          {
            if (args.length == 1) {
              p.sendMessage(ChatColor.RED + "Do /stafflist remove <Rank>");
            } else if (args.length == 2) {
              p.sendMessage(ChatColor.RED + "You removed rank " + args[1]);
              // Setting the section to null drops the whole rank subtree; the key is lowercased to
              // match how create stores it.
              this.plugin.getConfig().set("Staff.Ranks." + args[1].toLowerCase(), null);
              this.plugin.saveConfig();
              this.plugin.reloadConfig();
            }
          }
          else {
            p.sendMessage(ChatColor.RED + "This subcommand is not found!");
          }
        }
        else if (args[0].equalsIgnoreCase("addplayer"))
        {
          if (p.hasPermission("StaffList.addPlayer"))
          {
            // These are separate ifs, so exactly one branch runs for lengths 1 to 3; more
            // arguments do nothing.
            if (args.length == 1) {
              p.sendMessage(ChatColor.RED + "do /stafflist addplayer <rank> <player>");
            }
            if (args.length == 2) {
              p.sendMessage(ChatColor.RED + "do /stafflist addplayer " + args[1] + " <player>");
            }
            if (args.length == 3)
            {
              // The rank name is compared exactly, so it must be given in the stored form, such as
              // "admin", not "Admin".
              if (this.plugin.getConfig().getConfigurationSection("Staff.Ranks").getKeys(false).contains(args[1]))
              {
                List<String> player = this.plugin.getConfig().getStringList("Staff.Ranks." + args[1] + ".players");
                // No duplicate check: adding a name twice stores it twice, and a visible player
                // would then be listed twice.
                player.add(args[2]);
                this.plugin.getConfig().set("Staff.Ranks." + args[1] + ".players", player);
                this.plugin.saveConfig();
                p.sendMessage(ChatColor.GREEN + args[2] + " added to rank " + args[1]);
              } else {
                p.sendMessage(ChatColor.RED + "Rank not found! use /list create for create a rank!");
              }
            }
          }
          else {
            p.sendMessage(this.plugin.getConfig().getString("Staff.Messages.NoPermissions"));
          }
        }
        else if (args[0].equalsIgnoreCase("removeplayer")) {
          if (p.hasPermission("StaffList.removePlayer"))
          {
            if (args.length == 1) {
              p.sendMessage(ChatColor.RED + "do /stafflist removeplayer <rank> <player>");
            }
            if (args.length == 2) {
              p.sendMessage(ChatColor.RED + "do /stafflist removeplayer " + args[1] + " <player>");
            }
            if (args.length == 3) {
              if (this.plugin.getConfig().getConfigurationSection("Staff.Ranks").getKeys(false).contains(args[1]))
              {
                List<String> player = this.plugin.getConfig().getStringList("Staff.Ranks." + args[1] + ".players");
                // List.remove drops only the first matching entry; an absent name leaves the list
                // unchanged but still gets the removed message.
                player.remove(args[2]);
                this.plugin.getConfig().set("Staff.Ranks." + args[1] + ".players", player);
                this.plugin.saveConfig();
                p.sendMessage(ChatColor.RED + args[2] + " removed from rank " + args[1]);
              } else {
                p.sendMessage(ChatColor.RED + "Rank not found! use /list create for create a rank!");
              }
            }
          }
          else {
            p.sendMessage(this.plugin.getConfig().getString("Staff.Messages.NoPermissions"));
          }
        }
        else if (args[0].equalsIgnoreCase("reload")) {
          if (p.hasPermission("StaffList.reload"))
          {
            if (args.length == 1)
            {
              // Rereads the file, discarding unsaved in-memory config changes; the visibility map
              // is left as is.
              this.plugin.reloadConfig();
              p.sendMessage(ChatColor.GREEN + "Succesfully reloaded");
            }
          }
          else {
            p.sendMessage(this.plugin.getConfig().getString("Staff.Messages.NoPermissions"));
          }
        } else {
          p.sendMessage(ChatColor.RED + "This subcommand is not found!");
        }
      }
    }
    return false;
  }
  
  // Builds the space-separated names of the rank's configured players that are online and visible
  public String visiblePlayers(String rank, Player p)
  {
    StringBuilder sb = new StringBuilder();
    // Names are checked in config order, and a rank with no "players" list yields an empty string.
    for (String playersConfig : this.plugin.getConfig().getStringList("Staff.Ranks." + rank + ".players"))
    {
      // getPlayerExact needs the full name and returns null for players who are not online.
      Player player = Bukkit.getServer().getPlayerExact(playersConfig);
      // Only players present in the map are appended, each followed by one space, so the result
      // has a trailing space.
      if (JoinListener.visible.containsKey(player) && !JoinListener.visible.isEmpty()) {
        sb.append(player.getName()).append(" ");
      }
    }
    return sb.toString();
  }
  
  // Joins the arguments from index 2 onward into the rank prefix
  public String message(String[] args)
  {
    StringBuilder builder = new StringBuilder();
    // Index 2 skips the subcommand and the rank name; args ["create","mod","&6Mod","Team"] join to
    // "&6Mod Team ", and trim removes the final space.
    for (int i = 2; i < args.length; i++)
    {
      builder.append(args[i]);
      builder.append(" ");
    }
    return builder.toString().trim();
  }
}
