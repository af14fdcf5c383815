// Stand-in for the Bukkit API: a snapshot of a block.
package org.bukkit.block;

import org.bukkit.material.MaterialData;

public class BlockState {
	protected final Block block;
	
	public BlockState(Block block) {
		this.block = block;
	}
	
	public Block getBlock() {
		return block;
	}
	
	/**
	 * Ignores the block's type and data, which Bukkit's MaterialData holds.
	 */
	public MaterialData getData() {
		return new MaterialData();
	}
	
	public boolean update() {
		return true;
	}
}
