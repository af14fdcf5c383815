// Stand-in for the Bukkit API: a 16 x 16 column of the world, holding the entities that stand in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class Chunk {
	private final World world;
	private final int x, z;
	
	public Chunk(World world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}
	
	public int getX() {
		return x;
	}
	
	public int getZ() {
		return z;
	}
	
	public Entity[] getEntities() {
		List<Entity> found = new ArrayList<Entity>();
		for (Entity entity : world.getEntities()) {
			Block block = entity.getLocation().getBlock();
			if (block.getX() >> 4 == x && block.getZ() >> 4 == z) {
				found.add(entity);
			}
		}
		return found.toArray(new Entity[0]);
	}
}
