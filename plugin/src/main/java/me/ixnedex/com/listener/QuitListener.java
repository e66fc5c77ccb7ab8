/*
 * Drops a quitting player's entry from the map JoinListener fills on join; HashMap.remove does
 * nothing if no entry exists.
 */
package me.ixnedex.com.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener{
    
    @EventHandler
    public void onquit (PlayerQuitEvent e) {
        Player p = e.getPlayer();
        JoinListener.visible.remove(p);
    }

}
