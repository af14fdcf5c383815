// Stand-in for the Bukkit API: a player moves to a place.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerMoveEvent extends Event {
	private final Player player;
	private final Location to;
	
	/**
	 * No getFrom() or setTo(), so unlike in Bukkit a listener cannot change the destination.
	 */
	public PlayerMoveEvent(Player player, Location to) {
		super(Type.PLAYER_MOVE);
		this.player = player;
		this.to = to;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public Location getTo() {
		return to;
	}
}
