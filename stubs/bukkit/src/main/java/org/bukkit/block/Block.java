// Stand-in for the Bukkit API: a position in a world. Blocks at the same world and coordinates are
// equal; type, data and light are read from and written to the world.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	
	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public World getWorld() {
		return world;
	}
	
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	
	public int getZ() {
		return z;
	}
	
	public int getTypeId() {
		return world.getCell(this)[0];
	}
	
	public byte getData() {
		return (byte) world.getCell(this)[1];
	}
	
	public byte getLightLevel() {
		return (byte) world.getCell(this)[2];
	}
	
	public boolean setTypeId(int typeId) {
		return setTypeIdAndData(typeId, (byte) 0, true);
	}
	
	public void setData(byte data) {
		setTypeIdAndData(getTypeId(), data, true);
	}
	
	/**
	 * Here applyPhysics is ignored and true is always returned, whereas in Bukkit a true flag
	 * sends physics updates to neighbouring blocks.
	 */
	public boolean setTypeIdAndData(int typeId, byte data, boolean applyPhysics) {
		world.setCell(this, typeId, data, getLightLevel());
		return true;
	}
	
	public Block getRelative(int modX, int modY, int modZ) {
		return new Block(world, x + modX, y + modY, z + modZ);
	}
	
	public Block getRelative(BlockFace face) {
		return getRelative(face.getModX(), face.getModY(), face.getModZ());
	}
	
	public Location getLocation() {
		return new Location(world, x, y, z);
	}
	
	public Chunk getChunk() {
		return world.getChunkAt(x >> 4, z >> 4);
	}
	
	/**
	 * Only furnaces and signs get their own state class here; Bukkit also has others, such as
	 * chests.
	 */
	public BlockState getState() {
		switch (getTypeId()) {
		case 61:
		case 62:
			return new Furnace(this);
		case 63:
		case 68:
			return new Sign(this);
		default:
			return new BlockState(this);
		}
	}
	
	public boolean equals(Object other) {
		if (!(other instanceof Block)) {
			return false;
		}
		Block block = (Block) other;
		return block.world == world && block.x == x && block.y == y && block.z == z;
	}
	
	public int hashCode() {
		return (x * 31 + y) * 31 + z;
	}
	
	public String toString() {
		return x + " " + y + " " + z;
	}
}
