// Stand-in for the Bukkit API: receives player events; a plug-in overrides what it handles.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {
	public void onPlayerBucketFill(PlayerBucketFillEvent event) {
	}
	
	public void onPlayerMove(PlayerMoveEvent event) {
	}
}
