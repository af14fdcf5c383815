/*
 * Builds a box of blocks copied from the block beside a start sign, or clears it again. The
 * constructor reads the sign, build runs calcLength, calcDirection and isValidStartBlock in order,
 * and only on success does toggle walk the box. Line index 3 holds four sizes: depth away from the
 * sign, height, and left and right widths. Placed blocks, plus the sign, its support and
 * startBlock, are tracked while powered in the static blockSet shared by all cubes and read by
 * isInBlockSet.
 */
package me.SynoLia.ElectriCraft;

import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.material.Sign;

public class Cube {
	public static HashSet<Block> blockSet = new HashSet<Block>();
	
	public static boolean isUsed;
	public static boolean useEffects;
	public static boolean useSounds;
	public static short maxLength;
	
	private boolean isPowered;
	private Block startSign;
	private Sign startMat;
	private Block startBlock;
	private BlockFace leftDirection;
	private BlockFace rightDirection;
	private short horizLength;
	private short vertLength;
	private short leftLength;
	private short rightLength;
	
	public Cube(Block startSign, boolean isPowered) {
		this.startSign = startSign;
		this.isPowered =  isPowered;
		startMat = (Sign) this.startSign.getState().getData();
		// toggle reads startBlock and the directions that build sets, so it runs only after a
		// successful build.
		if(build()) toggle();
	}
	
	private boolean build() {
		if(!calcLength()) return false;
		if(!calcDirection()) return false;
		if(!isValidStartBlock()) return false;
		return true;
	}
	
	private boolean calcDirection() {
		// A type 63 sign uses the block above it as startBlock; a type 68 sign uses the block it
		// is attached to; any other type stops the build.
		switch(startSign.getTypeId()) {
			case 63:
				startBlock = startSign.getRelative(BlockFace.UP);
				break;
			case 68:
				startBlock = startSign.getRelative(startMat.getAttachedFace());
				break;
			default:
				return false;
		}
		
		// Depth runs opposite the sign's facing, and left and right are the two horizontal
		// directions across it; any other facing fails the build.
		switch(startMat.getFacing().getOppositeFace()) {
			case NORTH:
			leftDirection = BlockFace.WEST;
			rightDirection = BlockFace.EAST;
			break;
			case EAST:
			leftDirection = BlockFace.NORTH;
			rightDirection = BlockFace.SOUTH;
			break;
			case SOUTH:
			leftDirection = BlockFace.EAST;
			rightDirection = BlockFace.WEST;
			break;
			case WEST:
			leftDirection = BlockFace.SOUTH;
			rightDirection = BlockFace.NORTH;
			break;
			default:
			return false;
		}
		return true;
	}
	
	public boolean calcLength() {
		org.bukkit.block.Sign sign = (org.bukkit.block.Sign) startSign.getState();
		// The sizes are split on single spaces, so "3 2 1 1" gives depth 3, height 2 and no extra
		// width; any count other than four fails.
		String[] values = sign.getLine(3).split(" ");
		if(values.length != 4) return false;
		
		try {
			horizLength = Short.parseShort(values[0]);
			vertLength = Short.parseShort(values[1]);
			leftLength = Short.parseShort(values[2]);
			rightLength = Short.parseShort(values[3]);
		} catch (NumberFormatException exception) {
			horizLength = 1;
			vertLength = 1;
			leftLength = 1;
			rightLength = 1;
		}
		
		// Each size is clamped into 1..maxLength; with maxLength 10, "0 50 2 2" becomes 1, 10, 2,
		// 2.
		if(horizLength < 1) {
			horizLength = 1;
		} else if(horizLength > maxLength) {
			horizLength = maxLength;
		}
		if(vertLength < 1) {
			vertLength = 1;
		} else if(vertLength > maxLength) {
			vertLength = maxLength;
		}
		if(leftLength < 1) {
			leftLength = 1;
		} else if(leftLength > maxLength) {
			leftLength = maxLength;
		}
		if(rightLength < 1) {
			rightLength = 1;
		} else if(rightLength > maxLength) {
			rightLength = maxLength;
		}
		return true;
	}
	
	public static boolean isInBlockSet(Block block) {
		if(!isUsed) return false;
		if(blockSet.contains(block)) return true;
		return false;
	}
	
	public static boolean isInBlockSet(Block block, Player player) {
		if(!isUsed) return false;
		if(blockSet.contains(block)) {
			player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Cube Active!");
			return true;
		}
		return false;
	}
	
	private boolean isValidStartBlock() {
		switch(startBlock.getTypeId()) {
			case 0:
			case 12:
			case 13:
				return false;
			default:
				return true;
		}
	}
	
	public static boolean isValidStartSign(org.bukkit.block.Sign sign) {
		if(!isUsed) return false;
		if(sign.getLine(2).equals("Cube")) return true;
		return false;
	}
	
	public void toggle() {
		if(useEffects) startBlock.getWorld().playEffect(startBlock.getLocation(), Effect.STEP_SOUND, startBlock.getTypeId());
		if(useSounds) startBlock.getWorld().playEffect(startBlock.getLocation(), Effect.GHAST_SHOOT, 4);
		if(isPowered) {
			if(!blockSet.contains(startSign)) blockSet.add(startSign);
			if(!blockSet.contains(startSign.getRelative(startMat.getAttachedFace()))) blockSet.add(startSign.getRelative(startMat.getAttachedFace()));
			if(!blockSet.contains(startBlock)) blockSet.add(startBlock);
		} else if(!isPowered) {
			if(blockSet.contains(startSign)) blockSet.remove(startSign);
			if(blockSet.contains(startSign.getRelative(startMat.getAttachedFace()))) blockSet.remove(startSign.getRelative(startMat.getAttachedFace()));
			if(blockSet.contains(startBlock)) blockSet.remove(startBlock);
		}
		// The counters are declared outside the inner loops and reset by hand after each level and
		// layer, so each loop restarts at 1.
		Block blockHoriz = startBlock;
		Block blockVert = blockHoriz;
		Block blockLeft = blockHoriz;
		Block blockRight = blockHoriz;
		short countVert = 1;
		short countLeft = 1;
		short countRight = 1;
		// Each layer covers vertLength levels, and each level its centre plus leftLength - 1
		// blocks left and rightLength - 1 right; sizes "2 3 2 1" visit 2 × 3 × 2 = 12 positions.
		for(short countHoriz = 1; countHoriz <= horizLength; countHoriz++) {
			for(; countVert <= vertLength; countVert++) {
				// Powered, only type 0 blocks are filled; unpowered, only tracked blocks still
				// matching the start block are cleared.
				if(blockVert.getTypeId() == 0 && isPowered) {
					blockVert.setTypeId(startBlock.getTypeId());
					blockVert.setData(startBlock.getData());
					if(!blockSet.contains(blockVert)) blockSet.add(blockVert);
				} else if(blockSet.contains(blockVert) && blockVert.getTypeId() == startBlock.getTypeId() && blockVert.getData() == startBlock.getData() && !isPowered) {
					// The start block keeps its type, since it is the pattern the cube copies.
					if(blockVert != startBlock) blockVert.setTypeId(0);
					blockSet.remove(blockVert);
				}
				for(; countLeft < leftLength; countLeft++) {
					blockLeft = blockLeft.getRelative(leftDirection);
					if(blockLeft.getTypeId() == 0 && isPowered) {
						blockLeft.setTypeId(startBlock.getTypeId());
						blockLeft.setData(startBlock.getData());
						if(!blockSet.contains(blockLeft)) blockSet.add(blockLeft);
					} else if(blockSet.contains(blockLeft) && blockLeft.getTypeId() == startBlock.getTypeId() && blockLeft.getData() == startBlock.getData() && !isPowered) {
						blockLeft.setTypeId(0);
						blockSet.remove(blockLeft);
					}
				}
				for(; countRight < rightLength; countRight++) {
					blockRight = blockRight.getRelative(rightDirection);
					if(blockRight.getTypeId() == 0 && isPowered) {
						blockRight.setTypeId(startBlock.getTypeId());
						blockRight.setData(startBlock.getData());
						if(!blockSet.contains(blockRight)) blockSet.add(blockRight);
					} else if(blockSet.contains(blockRight) && blockRight.getTypeId() == startBlock.getTypeId() && blockRight.getData() == startBlock.getData() && !isPowered) {
						blockRight.setTypeId(0);
						blockSet.remove(blockRight);
					}
				}
				blockVert = blockVert.getRelative(BlockFace.UP);
				// After each level the side walkers restart from the new centre one block up.
				blockLeft = blockVert;
				blockRight = blockVert;
				countLeft = 1;
				countRight = 1;
			}
			// One step deeper, all walkers restart from the new centre and height and widths begin
			// again.
			blockHoriz = blockHoriz.getRelative(startMat.getFacing().getOppositeFace());
			blockVert = blockHoriz;
			blockLeft = blockHoriz;
			blockRight = blockHoriz;
			countVert = 1;
			countLeft = 1;
			countRight = 1;
		}
	}
}
