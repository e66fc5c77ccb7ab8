// A stand-in for the Bukkit server API: only what StaffOnline calls, not Bukkit itself.
package org.bukkit.command;

public class Command
{
  private final String name;

  public Command(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }
}
