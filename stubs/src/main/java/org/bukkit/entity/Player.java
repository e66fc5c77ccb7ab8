// A stand-in for the Bukkit server API: only what StaffOnline calls, not Bukkit itself.
package org.bukkit.entity;

import java.util.List;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;

public class Player
implements CommandSender
{
  private final String name;
  private final List<String> permissions;
  private final Consumer<String> out;

  // out is where the console shows what this player is sent
  public Player(String name, List<String> permissions, Consumer<String> out)
  {
    this.name = name;
    this.permissions = permissions;
    this.out = out;
  }

  public String getName()
  {
    return name;
  }

  public void sendMessage(String message)
  {
    out.accept("[" + name + "] " + message);
  }

  /**
   * Only listed names count, with no op or default grants as Bukkit gives.
   */
  public boolean hasPermission(String permission)
  {
    // case is ignored, as on a server
    return permissions.stream().anyMatch(permission::equalsIgnoreCase);
  }
}
