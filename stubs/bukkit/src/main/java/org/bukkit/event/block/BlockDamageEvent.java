// Stand-in for the Bukkit API: a player hits a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockDamageEvent extends BlockEvent {
	public BlockDamageEvent(Block block, Player player) {
		super(Type.BLOCK_DAMAGE, block, player);
	}
}
