package me.SynoLia.ElectriCraft;

import java.util.HashSet;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;

/**
 * A light sensor sign passes the current on only while the light level at its block is at least
 * the number on line 3. blockSet holds the sensors that pass their current.
 */
public class LightSensor {
	/**
	 * Holds one entry per sensor block that passed on its last check. A block is removed when it
	 * blocks.
	 */
	public static HashSet<Block> blockSet = new HashSet<Block>();
	
	public static boolean isUsed;
	
	private LightSensor() {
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
		return sign.getLine(2).equals("Light Sensor");
	}
	
	/**
	 * Returns the current while the light is bright enough and 0 otherwise. A value that does not
	 * parse leaves the current as it is.
	 */
	public static int toggle(Sign sign, int current) {
		int level;
		try {
			level = Integer.parseInt(sign.getLine(3));
		} catch (NumberFormatException exception) {
			// A bad value neither adds to nor removes from blockSet, so the last state stays.
			return current;
		}
		if (sign.getBlock().getLightLevel() >= level) {
			blockSet.add(sign.getBlock());
			return current;
		}
		blockSet.remove(sign.getBlock());
		return 0;
	}
}
