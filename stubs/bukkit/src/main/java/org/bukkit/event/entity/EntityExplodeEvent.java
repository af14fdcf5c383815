// Stand-in for the Bukkit API: an explosion about to destroy a list of blocks.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event {
	private final List<Block> blocks;
	
	public EntityExplodeEvent(List<Block> blocks) {
		super(Type.ENTITY_EXPLODE);
		this.blocks = blocks;
	}
	
	public List<Block> blockList() {
		return blocks;
	}
}
