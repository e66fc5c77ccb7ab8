/*
 * Sets up the plugin at enable time. One command handler class serves all seven staff-list command
 * names, and a join listener and a quit listener are registered. The staff config is seeded with
 * default ranks and messages. Config() runs before copyDefaults and saveConfig so its defaults
 * exist when the file is written, and the handlers read everything from that config.
 */
package me.ixnedex.com;

import me.ixnedex.com.commands.Online;
import me.ixnedex.com.listener.JoinListener;
import me.ixnedex.com.listener.QuitListener;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;

public class Main
extends JavaPlugin
{
  public void onEnable()
  {
    // Take over /list when Essentials owns it
    PluginCommand plgCmd = getServer().getPluginCommand("list");
    // The lookup returns whichever plugin owns /list, and the executor is swapped only when that
    // owner's description name matches, so /list shows this staff list.
    if (plgCmd.getPlugin().getDescription().getName().equals("Essentials")) {
      plgCmd.setExecutor(new Online(this));
    }
    getCommand("online").setExecutor(new Online(this));
    getCommand("eonline").setExecutor(new Online(this));
    getCommand("who").setExecutor(new Online(this));
    getCommand("ewho").setExecutor(new Online(this));
    getCommand("list").setExecutor(new Online(this));
    getCommand("elist").setExecutor(new Online(this));
    getCommand("stafflist").setExecutor(new Online(this));
    
    Bukkit.getPluginManager().registerEvents(new JoinListener(), this);
    Bukkit.getPluginManager().registerEvents(new QuitListener(), this);
    Config();
    
    // With copyDefaults on, the defaults from Config() count as values, so saveConfig writes
    // missing keys to the file and reloadConfig reads the merged file back.
    getConfig().options().copyDefaults(true);
    saveConfig();
    reloadConfig();
  }
  
  public void Config()
  {
	  // "Staff.config" acts as a marker: once the file holds it, no defaults are added, so ranks
	  // deleted with the remove subcommand are not recreated on the next start.
	  if (getConfig().getString("Staff.config") == null) {
	        String[] player1 = { "Notch", "Jeb_", "Minecraft" };
	        getConfig().addDefault("Staff.config", "2.0");
	        getConfig().addDefault("Staff.Ranks.owner.prefix", "&4Owner:");
	        getConfig().addDefault("Staff.Ranks.owner.players", player1);
	        
	    String[] player2 = { "Notch", "Jeb_", "Minecraft" };
	        getConfig().addDefault("Staff.Ranks.admin.prefix", "&cAdmin:");
	        getConfig().addDefault("Staff.Ranks.admin.players", player2);
	        
	    String[] player3 = { "Notch", "Jeb_", "Minecraft" };
	        getConfig().addDefault("Staff.Ranks.mod.prefix", "&6Mods:");
	        getConfig().addDefault("Staff.Ranks.mod.players", player3);
	        
	    String[] player4 = { "Notch", "Jeb_", "Minecraft" };
	        getConfig().addDefault("Staff.Ranks.helper.prefix", "&eHelper:");
	        getConfig().addDefault("Staff.Ranks.helper.players", player4);

	    getConfig().addDefault("Staff.Messages.ListSymbol", "&7: ");
	    
	    getConfig().addDefault("Staff.Messages.Vanished", "&cYou are Vanished on /online section");
	    getConfig().addDefault("Staff.Messages.Visble", "&cYou are Visble on /online section");
	    getConfig().addDefault("Staff.Messages.Target.Vanished", "&cYou are Vanished on /online section by %player%");
	    getConfig().addDefault("Staff.Messages.Target.Visble", "&cYou are Visble on /online section by %player%");
	    getConfig().addDefault("Staff.Messages.Target.PVanished", "&cYou have turn vanish mode for %target% &aON");
	    getConfig().addDefault("Staff.Messages.Target.PVisble", "&cYou have turn vanish mode for %target% &4OFF");
	    getConfig().addDefault("Staff.Messages.Target.PlayerOffline", "&cYou cannot make offlineplayer: '%target%' visble!");
	    getConfig().addDefault("Staff.Messages.NoPermissions", "&cYou don't have permissions!");
	    	    
	    // Each header or footer entry becomes one chat message; %OnNow% and %MaxOn% are filled
	    // with the online and maximum player counts when shown.
	    String[] header = { "&8:-", "&7: Online Players&8: [&a%OnNow%&8/&a%MaxOn%&8]" };
	    getConfig().addDefault("Staff.Messages.Online.Header", header);
	    String[] footer = { "&8:-" };
	    getConfig().addDefault("Staff.Messages.Online.Footer", footer);
	    saveConfig();
    	}    
  }
}
