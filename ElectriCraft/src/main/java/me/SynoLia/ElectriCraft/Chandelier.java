/*
 * Checks whether a block belongs to a chandelier and switches the blocks around a base between
 * type 50 and types 70 or 77, using the static flag, typeId and data.
 */
package me.SynoLia.ElectriCraft;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public class Chandelier {
	public static boolean isUsed;
	public static int typeId;
	public static byte data;
	
	private Chandelier() {}
	
	/**
	 * @param block Base Chandelier Block
	 * @return isActive
	 */
	public static boolean isActive(Block block) {
		if(!isUsed) return false;
		// A type 50 block uses data 1 to 5 to pick the neighbour that must be the configured body;
		// otherwise the block must itself be the body with a type 50 neighbour.
		BlockFace startDirection;
		switch(block.getTypeId()) {
			case 50:
				switch(block.getData()) {
					case 1:
						startDirection = BlockFace.NORTH;
						break;
					case 2:
						startDirection = BlockFace.SOUTH;
						break;
					case 3:
						startDirection = BlockFace.EAST;
						break;
					case 4:
						startDirection = BlockFace.WEST;
						break;
					case 5:
						startDirection = BlockFace.DOWN;
						break;
					default:
						return false;
				}
				if(block.getRelative(startDirection).getTypeId() == typeId && block.getRelative(startDirection).getData() == data) return true;
				break;
			default:
				if(block.getTypeId() == typeId && block.getData() == data) {
					for(int x = 0; x < 6; x++) if(block.getRelative(ElectriCraft.directions[x]).getTypeId() == 50) return true;
				}
				break;
		}
		return false;
	}
	
	/**
	 * @param baseBlock Base Chandelier Block
	 * @param isPowered whether the chandelier is powered
	 */
	public static void toggle(Block baseBlock, boolean isPowered) {
		if(!isUsed) return;
		for(int x = 0; x < 6; x++) {
			Block block = baseBlock.getRelative(ElectriCraft.directions[x]);
			switch(block.getTypeId()) {
				case 70:
				case 77:
					if(isPowered) block.setTypeId(50);
					break;
				case 50:
					// When unpowered, the neighbour at index 0 becomes 70, index 1 is left
					// unchanged, and the others become 77 with their data kept.
					if(!isPowered) {
						if(x == 0) {
							block.setTypeId(70);
						} else if(x != 1) {
							block.setTypeIdAndData(77, block.getData(), true);
						}
					}
					break;
			}
		}
	}
}
