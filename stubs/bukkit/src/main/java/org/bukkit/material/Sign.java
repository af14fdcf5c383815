// Stand-in for the Bukkit API: a sign's material. A wall sign (68) with data 2/3/4/5 is attached
// WEST/EAST/SOUTH/NORTH and faces the other way; a sign post (63) is attached DOWN and faces WEST,
// NORTH, EAST, SOUTH for data 0, 4, 8, 12, a diagonal between them otherwise.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public class Sign extends MaterialData {
	private final int typeId;
	private final byte data;
	
	public Sign(int typeId, byte data) {
		this.typeId = typeId;
		this.data = data;
	}
	
	public BlockFace getAttachedFace() {
		if (typeId == 63) {
			return BlockFace.DOWN;
		}
		switch (data) {
		case 2:
			return BlockFace.WEST;
		case 3:
			return BlockFace.EAST;
		case 4:
			return BlockFace.SOUTH;
		default:
			return BlockFace.NORTH;
		}
	}
	
	public BlockFace getFacing() {
		if (typeId != 63) {
			return getAttachedFace().getOppositeFace();
		}
		BlockFace[] faces = {BlockFace.WEST, BlockFace.NORTH_WEST, BlockFace.NORTH, BlockFace.NORTH_EAST,
				BlockFace.EAST, BlockFace.SOUTH_EAST, BlockFace.SOUTH, BlockFace.SOUTH_WEST};
		int step = data & 15;
		return step % 4 == 0 ? faces[step / 2] : faces[step / 4 * 2 + 1];
	}
}
