package me.SynoLia.ElectriCraft;

import java.util.HashSet;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;

/**
 * A time sensor sign passes the current on only while the world's time (0-23999) lies in the
 * window "START END" on line 3: START <= time < END, wrapping past midnight when START > END.
 * blockSet holds the sensors that pass their current.
 */
public class TimeSensor {
	public static HashSet<Block> blockSet = new HashSet<Block>();
	
	public static boolean isUsed;
	
	private TimeSensor() {
	}
	
	public static boolean isInBlockSet(Block block) {
		if (!isUsed) {
			return false;
		}
		return blockSet.contains(block);
	}
	
	public static boolean isValidStartSign(Sign sign) {
		if (!isUsed) {
			return false;
		}
		return sign.getLine(2).equals("Time Sensor");
	}
	
	/**
	 * Returns the current inside the window and 0 outside it. Values that do not parse leave the
	 * current as it is.
	 */
	public static int toggle(Sign sign, int current) {
		// Fewer than two parts throws ArrayIndexOutOfBoundsException, and a double space gives an
		// empty part that fails to parse. Both are caught below. Parts past the second are
		// ignored.
		String[] values = sign.getLine(3).split(" ");
		long start, end;
		try {
			start = Long.parseLong(values[0]);
			end = Long.parseLong(values[1]);
		} catch (NumberFormatException | ArrayIndexOutOfBoundsException exception) {
			// blockSet is left unchanged here.
			return current;
		}
		long time = sign.getBlock().getWorld().getTime();
		// END is exclusive. "22000 2000" passes 23000 and 1000 but not 12000. Equal START and END
		// never pass.
		if (start <= end ? start <= time && time < end : start <= time || time < end) {
			blockSet.add(sign.getBlock());
			return current;
		}
		blockSet.remove(sign.getBlock());
		return 0;
	}
}
