// Stand-in for the Bukkit API: a piston pushes a run of blocks.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;

public class BlockPistonExtendEvent extends BlockEvent {
	private final List<Block> blocks;
	
	public BlockPistonExtendEvent(Block piston, List<Block> blocks) {
		super(Type.BLOCK_PISTON_EXTEND, piston, null);
		this.blocks = blocks;
	}
	
	public List<Block> getBlocks() {
		return blocks;
	}
}
