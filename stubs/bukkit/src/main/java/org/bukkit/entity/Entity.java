// Stand-in for the Bukkit API: something that stands at a place in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public abstract class Entity {
	protected Location location;
	
	protected Entity(Location location) {
		this.location = location.clone();
	}
	
	public Location getLocation() {
		return location.clone();
	}
	
	public World getWorld() {
		return location.getWorld();
	}
}
