/*
 * Records each joining player in a static map shared with QuitListener, which removes the entry
 * again when that player quits.
 */
package me.ixnedex.com.listener;

import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener{
    
    /**
     * Each entry added by onjoin maps a player to itself.
     */
    public static HashMap<Player, Player> visible = new HashMap<Player, Player>();
    
    @EventHandler
    public void onjoin (PlayerJoinEvent e) {
        // Add to hashmap
        visible.put(e.getPlayer(), e.getPlayer());
    }

}
