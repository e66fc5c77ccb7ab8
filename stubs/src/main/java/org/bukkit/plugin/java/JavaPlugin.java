// A stand-in for the Bukkit server API: only what StaffOnline calls, not Bukkit itself.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin
implements Plugin
{
  private Server server;
  private PluginDescriptionFile description;
  private File dataFolder;
  private FileConfiguration config;

  // Called by the server that loads the plugin, before onEnable
  public final void init(Server server, PluginDescriptionFile description, File dataFolder)
  {
    this.server = server;
    this.description = description;
    this.dataFolder = dataFolder;
  }

  public void onEnable()
  {
  }

  public Server getServer()
  {
    return server;
  }

  public PluginDescriptionFile getDescription()
  {
    return description;
  }

  // The label if this plugin owns it, else its own prefixed command
  public PluginCommand getCommand(String name)
  {
    PluginCommand command = server.getPluginCommand(name);
    if (command != null && command.getPlugin() == this) {
      return command;
    }
    return server.getPluginCommand(description.getName().toLowerCase() + ":" + name);
  }

  public FileConfiguration getConfig()
  {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  public void saveConfig()
  {
    getConfig().save();
  }

  /**
   * No defaults from the jar's config.yml, unlike Bukkit.
   */
  public void reloadConfig()
  {
    config = new FileConfiguration(new File(dataFolder, "config.yml"));
  }
}
