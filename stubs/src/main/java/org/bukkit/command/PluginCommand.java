// A stand-in for the Bukkit server API: only what StaffOnline calls, not Bukkit itself.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand
extends Command
{
  private final Plugin plugin;
  private CommandExecutor executor;

  public PluginCommand(String name, Plugin plugin)
  {
    super(name);
    this.plugin = plugin;
  }

  public Plugin getPlugin()
  {
    return plugin;
  }

  public void setExecutor(CommandExecutor executor)
  {
    this.executor = executor;
  }

  // Runs the executor; a command whose executor was never set does nothing
  public void execute(CommandSender sender, String commandLabel, String[] args)
  {
    if (executor != null) {
      // The result is dropped, unlike Bukkit, which sends the command's usage text when onCommand
      // gives false and a usage is set.
      executor.onCommand(sender, this, commandLabel, args);
    }
  }
}
