/*
 * Switches torches around the block a sign points at, for a sign whose third line is exactly
 * "Torch". The constructor finds that block: above a type-63 sign, or the block a type-68 sign is
 * attached to. It rejects types 0, 12 and 13. toggle() then registers or unregisters the sign, its
 * support and the start block in the static blockSet, shared by all instances. It also converts
 * the start block's neighbouring torch blocks.
 */
package me.SynoLia.ElectriCraft;

import java.util.HashSet;

import org.bukkit.Effect;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.material.Sign;

public class Torch {
	public static HashSet<Block> blockSet = new HashSet<Block>();

	public static boolean isUsed;

	public static boolean useSounds;

	private boolean isPowered;

	private Block startSign;

	private Sign startMat;

	private Block startBlock;

	public Torch(Block startSign, boolean isPowered) {
		this.startSign = startSign;
		this.isPowered = isPowered;
		startMat = (Sign) startSign.getState().getData();
		if (build()) {
			toggle();
		}
	}

	private boolean build() {
		if (!calcDirection()) {
			return false;
		}
		if (!isValidStartBlock()) {
			return false;
		}
		return true;
	}

	private boolean calcDirection() {
		switch (startSign.getTypeId()) {
		case 63:
			startBlock = startSign.getRelative(BlockFace.UP);
			break;
		case 68:
			// For type 68 the start block is the support block behind the sign.
			startBlock = startSign.getRelative(startMat.getAttachedFace());
			break;
		default:
			return false;
		}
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

	/**
	 * Any type other than the three listed is accepted.
	 */
	private boolean isValidStartBlock() {
		switch (startBlock.getTypeId()) {
		case 0:
		case 12:
		case 13:
			return false;
		default:
			return true;
		}
	}

	public static boolean isValidStartSign(org.bukkit.block.Sign sign) {
		if (!isUsed) {
			return false;
		}
		if (sign.getLine(2).equals("Torch")) {
			return true;
		} else {
			return false;
		}
	}

	public void toggle() {
		if (useSounds) {
			startBlock.getWorld().playEffect(startBlock.getLocation(), Effect.CLICK2, 4);
		}
		if (isPowered) {
			if (!blockSet.contains(startSign)) {
				blockSet.add(startSign);
			}
			if (!blockSet.contains(startSign.getRelative(startMat.getAttachedFace()))) {
				blockSet.add(startSign.getRelative(startMat.getAttachedFace()));
			}
			if (!blockSet.contains(startBlock)) {
				blockSet.add(startBlock);
			}
		} else if (!isPowered) {
			if (blockSet.contains(startSign)) {
				blockSet.remove(startSign);
			}
			if (blockSet.contains(startSign.getRelative(startMat.getAttachedFace()))) {
				blockSet.remove(startSign.getRelative(startMat.getAttachedFace()));
			}
			if (blockSet.contains(startBlock)) {
				blockSet.remove(startBlock);
			}
		}
		// Visits the six neighbours in ElectriCraft.directions order. When unpowered, a type-50
		// neighbour at index 0 becomes type 70, index 1 is left as it is, and the other four
		// become type 77. When powered, any type-70 or type-77 neighbour becomes type 50 and joins
		// blockSet.
		for (int x = 0; x < 6; x++) {
			Block block = startBlock.getRelative(ElectriCraft.directions[x]);
			switch (block.getTypeId()) {
			case 50:
				if (!isPowered) {
					if (blockSet.contains(block)) {
						blockSet.remove(block);
					}
					if (x == 0) {
						block.setTypeId(70);
					} else if (x != 1) {
						// Keeps the old data value and applies physics to the change.
						block.setTypeIdAndData(77, block.getData(), true);
					}
				}
				break;
			case 70:
			case 77:
				if (isPowered) {
					if (!blockSet.contains(block)) {
						blockSet.add(block);
					}
					block.setTypeId(50);
				}
				break;
			}
		}
	}
}
