// Stand-in for the Permissions plug-in's handler: a player has a node when the configuration lists
// that node, or "*", under the player's name.
package com.nijiko.permissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public class PermissionHandler {
	private final Map<String, List<String>> users;
	
	public PermissionHandler(Map<String, List<String>> users) {
		this.users = users;
	}
	
	public boolean has(Player player, String node) {
		List<String> nodes = users.getOrDefault(player.getName(), new ArrayList<String>());
		return nodes.contains("*") || nodes.contains(node);
	}
}
