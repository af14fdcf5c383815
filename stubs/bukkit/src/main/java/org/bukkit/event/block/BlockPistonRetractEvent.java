// Stand-in for the Bukkit API: a piston pulls back.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockPistonRetractEvent extends BlockEvent {
	public BlockPistonRetractEvent(Block block) {
		super(Type.BLOCK_PISTON_RETRACT, block, null);
	}
}
