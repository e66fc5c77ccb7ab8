// A stand-in for the Bukkit server API: only what StaffOnline calls, not Bukkit itself.
package org.bukkit.plugin;

public interface Plugin
{
  PluginDescriptionFile getDescription();
}
