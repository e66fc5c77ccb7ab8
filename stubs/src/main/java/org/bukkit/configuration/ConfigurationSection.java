// A stand-in for the Bukkit server API: only what StaffOnline calls, not Bukkit itself.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection
{
  // The keys of the section's children; this stand-in gives no deeper keys
  Set<String> getKeys(boolean deep);
}
