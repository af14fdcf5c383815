// Stand-in for the Bukkit API: a block catches fire.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockIgniteEvent extends BlockEvent {
	public BlockIgniteEvent(Block block) {
		super(Type.BLOCK_IGNITE, block, null);
	}
}
