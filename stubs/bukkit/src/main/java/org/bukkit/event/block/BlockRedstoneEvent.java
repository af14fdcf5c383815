// Stand-in for the Bukkit API: the redstone current of a block changes.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockRedstoneEvent extends BlockEvent {
	private int newCurrent;
	
	/**
	 * Can be cancelled here, unlike Bukkit's redstone event, and keeps no old current.
	 */
	public BlockRedstoneEvent(Block block, int newCurrent) {
		super(Type.REDSTONE_CHANGE, block, null);
		this.newCurrent = newCurrent;
	}
	
	public int getNewCurrent() {
		return newCurrent;
	}
	
	public void setNewCurrent(int newCurrent) {
		this.newCurrent = newCurrent;
	}
}
