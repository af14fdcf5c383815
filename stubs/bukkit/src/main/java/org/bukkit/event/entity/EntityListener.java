// Stand-in for the Bukkit API: receives entity events; a plug-in overrides what it handles.
package org.bukkit.event.entity;

import org.bukkit.event.Listener;

public class EntityListener implements Listener {
	public void onEntityExplode(EntityExplodeEvent event) {
	}
}
