// A stand-in for the Bukkit server API: only what StaffOnline calls, not Bukkit itself.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit
{
  static Server server;

  public static Server getServer()
  {
    return server;
  }

  public static PluginManager getPluginManager()
  {
    return server.pluginManager;
  }

  public static Player getPlayer(String name)
  {
    // Exact name only, unlike Bukkit's getPlayer, which also matches the start of a name.
    return server.getPlayerExact(name);
  }
}
