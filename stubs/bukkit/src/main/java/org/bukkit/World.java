// Stand-in for the Bukkit API: a world that stores type id, data and light level per position (air
// where unset, bedrock outside heights 0-127), sign lines, furnace times and entities. What the game
// would show (effects, lightning) is printed as one line each.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
	private final PrintStream out;
	private final Map<Block, int[]> cells = new HashMap<Block, int[]>();
	private final Map<Block, String[]> signLines = new HashMap<Block, String[]>();
	private final Map<Block, short[]> furnaceTimes = new HashMap<Block, short[]>();
	private final List<Entity> entities = new ArrayList<Entity>();
	private final Set<Block> changed = new LinkedHashSet<Block>();
	private long time;
	
	public World(PrintStream out) {
		this.out = out;
	}
	
	public PrintStream getOut() {
		return out;
	}
	
	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}
	
	/** Type id, data and light level of a position. */
	public int[] getCell(Block block) {
		if (block.getY() < 0 || block.getY() > 127) {
			return new int[] {7, 0, 0};
		}
		int[] cell = cells.get(block);
		return cell == null ? new int[3] : cell;
	}
	
	public void setCell(Block block, int typeId, int data, int light) {
		if (block.getY() < 0 || block.getY() > 127) {
			return;
		}
		int[] cell = getCell(block);
		if (cell[0] != typeId) {
			signLines.remove(block);
			furnaceTimes.remove(block);
		}
		if (cell[0] != typeId || cell[1] != data) {
			changed.add(block);
		}
		cells.put(block, new int[] {typeId, data, light});
	}
	
	public String[] getSignLines(Block block) {
		String[] lines = signLines.get(block);
		return lines == null ? new String[] {"", "", "", ""} : lines.clone();
	}
	
	public void setSignLines(Block block, String[] lines) {
		signLines.put(block, lines.clone());
		changed.add(block);
	}
	
	/** Burn and cook time of a furnace. */
	public short[] getFurnaceTimes(Block block) {
		short[] times = furnaceTimes.get(block);
		return times == null ? new short[2] : times.clone();
	}
	
	public void setFurnaceTime(Block block, int index, short time) {
		short[] times = getFurnaceTimes(block);
		times[index] = time;
		furnaceTimes.put(block, times);
		changed.add(block);
	}
	
	/** Returns the blocks changed since the last call, and forgets them. */
	public List<Block> takeChanged() {
		List<Block> blocks = new ArrayList<Block>(changed);
		changed.clear();
		return blocks;
	}
	
	/**
	 * Returns the stored list itself, so adding to it puts an entity in the world; Bukkit returns
	 * a new list each call.
	 */
	public List<Entity> getEntities() {
		return entities;
	}
	
	public Chunk getChunkAt(int x, int z) {
		return new Chunk(this, x, z);
	}
	
	public long getTime() {
		return time;
	}
	
	public void setTime(long time) {
		this.time = time % 24000;
	}
	
	public void playEffect(Location location, Effect effect, int data) {
		out.println("effect " + effect + " " + data + " at " + location);
	}
	
	public void strikeLightning(Location location) {
		out.println("lightning at " + location + ", dealing damage");
	}
	
	public void strikeLightningEffect(Location location) {
		out.println("lightning at " + location + ", no damage");
	}
}
