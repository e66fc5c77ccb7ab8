/*
 * Removes a quitting player from all four rank maps, so they are no longer listed.
 */
package me.ixnedex.com.listener;

import me.ixnedex.com.commands.Online;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener
{
	@EventHandler
	public void onjoin(final PlayerQuitEvent e)
	{
		Player p = e.getPlayer();
		// Removal is unconditional, and a missing key does nothing.
		Online.Admin.remove(p);
		Online.Mod.remove(p);
		Online.Helper.remove(p);
		Online.Owner.remove(p);		
	}
}
