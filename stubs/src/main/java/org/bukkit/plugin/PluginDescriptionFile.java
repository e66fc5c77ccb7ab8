// A stand-in for the Bukkit server API: only what StaffOnline calls, not Bukkit itself.
package org.bukkit.plugin;

public class PluginDescriptionFile
{
  private final String name;

  public PluginDescriptionFile(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }
}
