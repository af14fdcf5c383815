/*
 * Builds and removes a staircase between a start sign and a matching end sign found diagonally
 * along the start sign's facing. The constructor validates the layout with build(). If that
 * passes, toggle() fills the air between the two stair blocks above the signs with copies of the
 * start stair when powered, or clears those copies when unpowered. Every block involved is
 * recorded in the static blockSet, which all instances share. The isInBlockSet checks use that set
 * to report blocks as part of an active staircase.
 */
package me.SynoLia.ElectriCraft;

import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.material.Sign;

public class Stairs {
	/**
	 * Holds the signs, their supports, both stair blocks and each filled step of every powered
	 * staircase; entries are removed by position when unpowered.
	 */
	public static HashSet<Block> blockSet = new HashSet<Block>();

	public static boolean isUsed;

	public static boolean useEffects;

	public static boolean useSounds;

	/**
	 * Upper bound for length, which counts steps from start sign to end sign plus one; the
	 * end-sign search stops once length reaches it.
	 */
	public static short maxLength;

	private boolean isPowered;

	private short length;

	private Block startSign;

	private Block endSign;

	private Sign startMat;

	private Sign endMat;

	private Block startBlock;

	private Block endBlock;

	private BlockFace startDirectionVert;

	public Stairs(Block startSign, boolean isPowered) {
		this.startSign = startSign;
		this.isPowered = isPowered;
		// Cached sign material, used for getFacing and getAttachedFace in the search and in
		// toggle.
		startMat = (Sign) startSign.getState().getData();
		// toggle runs only on a fully valid layout, so a bad layout changes neither blocks nor
		// blockSet.
		if (build()) {
			toggle();
		}
	}

	/**
	 * Order matters because each check sets fields the next one reads. calcDirection sets
	 * startDirectionVert and startBlock, and isValidEndSign sets endSign, endMat and length.
	 * isValidEndBlock then sets endBlock.
	 */
	private boolean build() {
		if (!calcDirection()) {
			return false;
		}
		if (!isValidStartBlock()) {
			return false;
		}
		if (!isValidEndSign()) {
			return false;
		}
		if (!isValidEndBlock()) {
			return false;
		}
		return true;
	}

	/**
	 * Direction comes from the third sign line ending in Up or Down. A start sign reading just
	 * "Stairs" returns false here and is not built.
	 */
	private boolean calcDirection() {
		org.bukkit.block.Sign sign = (org.bukkit.block.Sign) startSign.getState();
		if (sign.getLine(2).endsWith("Up")) {
			startDirectionVert = BlockFace.UP;
		} else if (sign.getLine(2).endsWith("Down")) {
			startDirectionVert = BlockFace.DOWN;
		} else {
			return false;
		}
		// The start stair is always the block directly above the sign, for both sign types.
		startBlock = startSign.getRelative(BlockFace.UP);
		return true;
	}

	public static boolean isInBlockSet(Block block) {
		if (!isUsed) {
			return false;
		}
		if (blockSet.contains(block)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isInBlockSet(Block block, Player player) {
		if (!isUsed) {
			return false;
		}
		if (blockSet.contains(block)) {
			player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Stairs Active!");
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only these five type ids count as a stair block.
	 */
	private boolean isValidStartBlock() {
		switch (startBlock.getTypeId()) {
		case 53:
		case 67:
		case 108:
		case 109:
		case 114:
			return true;
		}
		return false;
	}

	public static boolean isValidStartSign(org.bukkit.block.Sign sign) {
		if (!isUsed) {
			return false;
		}
		if (sign.getLine(2).startsWith("Stairs")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The end stair must match the start stair in both type id and data value.
	 */
	private boolean isValidEndBlock() {
		endBlock = endSign.getRelative(BlockFace.UP);
		if (endBlock.getTypeId() == startBlock.getTypeId() && endBlock.getData() == startBlock.getData()) {
			return true;
		}
		return false;
	}

	/**
	 * Each step moves one block along the start sign's facing and one block in startDirectionVert,
	 * looking for type 63 or 68 with ECSign.name or ECSign.alias on the second line. Going up, the
	 * end text must be "Stairs Down" or "Stairs"; going down, "Stairs Up" or "Stairs". With
	 * maxLength 5, distances one to four are tried, and a sign at distance 3 leaves length 4.
	 */
	private boolean isValidEndSign() {
		endSign = startSign;
		length = 1;
		while (length < maxLength) {
			length++;
			endSign = endSign.getRelative(startMat.getFacing()).getRelative(startDirectionVert);
			if (endSign.getTypeId() == 63 || endSign.getTypeId() == 68) {
				org.bukkit.block.Sign sign = (org.bukkit.block.Sign) endSign.getState();
				endMat = (Sign) endSign.getState().getData();
				if (sign.getLine(1).equals(ECSign.name) || sign.getLine(1).equals(ECSign.alias)) {
					switch (startDirectionVert) {
					case UP:
						if (sign.getLine(2).equals("Stairs Down") || sign.getLine(2).equals("Stairs")) {
							return true;
						}
						break;
					case DOWN:
						if (sign.getLine(2).equals("Stairs Up") || sign.getLine(2).equals("Stairs")) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Plays the door sound, then either registers the structure and fills its steps or unregisters
	 * it and clears them.
	 */
	public void toggle() {
		if (useSounds) {
			startBlock.getWorld().playEffect(startBlock.getLocation(), Effect.DOOR_TOGGLE, 4);
		}
		Block previousBlock = startBlock;
		if (isPowered) {
			if (!blockSet.contains(startSign)) {
				blockSet.add(startSign);
			}
			if (!blockSet.contains(startSign.getRelative(startMat.getAttachedFace()))) {
				blockSet.add(startSign.getRelative(startMat.getAttachedFace()));
			}
			if (!blockSet.contains(endSign)) {
				blockSet.add(endSign);
			}
			if (!blockSet.contains(endSign.getRelative(endMat.getAttachedFace()))) {
				blockSet.add(endSign.getRelative(endMat.getAttachedFace()));
			}
			if (!blockSet.contains(startBlock)) {
				blockSet.add(startBlock);
			}
			if (!blockSet.contains(endBlock)) {
				blockSet.add(endBlock);
			}
			// Walks length - 1 steps from startBlock along the same diagonal as the search; the
			// last step lands on endBlock. Only air (type 0) not already in the set is filled, so
			// endBlock and other solid blocks are never overwritten.
			for (int x = 1; x < length; x++) {
				Block block = previousBlock.getRelative(startMat.getFacing()).getRelative(startDirectionVert);
				if (!blockSet.contains(block) && block.getTypeId() == 0) {
					block.setTypeId(startBlock.getTypeId());
					block.setData(startBlock.getData());
					blockSet.add(block);
				}
				// The walk advances even when a step is skipped, so it stays on the diagonal.
				previousBlock = block;
			}
			if (useEffects) {
				endBlock.getWorld().playEffect(endBlock.getLocation(), Effect.STEP_SOUND, endBlock.getTypeId());
			}
		} else if (!isPowered) {
			if (blockSet.contains(startSign)) {
				blockSet.remove(startSign);
			}
			if (blockSet.contains(startSign.getRelative(startMat.getAttachedFace()))) {
				blockSet.remove(startSign.getRelative(startMat.getAttachedFace()));
			}
			if (blockSet.contains(endSign)) {
				blockSet.remove(endSign);
			}
			if (blockSet.contains(endSign.getRelative(endMat.getAttachedFace()))) {
				blockSet.remove(endSign.getRelative(endMat.getAttachedFace()));
			}
			if (blockSet.contains(startBlock)) {
				blockSet.remove(startBlock);
			}
			if (blockSet.contains(endBlock)) {
				blockSet.remove(endBlock);
			}
			for (int x = 1; x < length; x++) {
				Block block = previousBlock.getRelative(startMat.getFacing()).getRelative(startDirectionVert);
				// endBlock was removed from the set above, so it is never cleared here. Only steps
				// still in the set and still matching the start stair's type and data become air.
				if (blockSet.contains(block) && block.getTypeId() == startBlock.getTypeId() && block.getData() == startBlock.getData()) {
					block.setTypeId(0);
					blockSet.remove(block);
				}
				previousBlock = block;
			}
			if (useEffects) {
				startBlock.getWorld().playEffect(startBlock.getLocation(), Effect.STEP_SOUND, startBlock.getTypeId());
			}
		}
	}
}
