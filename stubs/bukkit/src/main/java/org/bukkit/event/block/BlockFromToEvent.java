// Stand-in for the Bukkit API: liquid flows out of a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockFromToEvent extends BlockEvent {
	public BlockFromToEvent(Block block) {
		super(Type.BLOCK_FROMTO, block, null);
	}
}
