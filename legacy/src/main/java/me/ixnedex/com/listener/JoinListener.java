/*
 * Puts each joining player into the list for their highest staff permission. A player with none of
 * them is left out of every list.
 */
package me.ixnedex.com.listener;

import me.ixnedex.com.commands.Online;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener 
{
	@EventHandler
	public void onjoin(final PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
		// Players holding Staff.op are never put in any map, so they stay off every rank line
		// until they run the hide toggle themselves.
		if (p.hasPermission("Staff.op")){
			return;
		}
		if (p.hasPermission("Staff.Owner")) {
			Online.Owner.put(p, p);
		}
		else if (p.hasPermission("Staff.Admin")) {
			Online.Admin.put(p, p);
		}
		else if (p.hasPermission("Staff.Mod")) {
			Online.Mod.put(p, p);
		}
		else if (p.hasPermission("Staff.Helper")){
			Online.Helper.put(p, p);
		}
	}
}
