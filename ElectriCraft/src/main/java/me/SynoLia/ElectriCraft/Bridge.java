/*
 * Builds a span of blocks between two signs that face along one line, or clears it again. The
 * constructor reads the start sign, and build runs four checks in order: calcDirection takes UP or
 * DOWN from the sign text and sets startBlock, isValidStartBlock rejects some block types,
 * isValidEndSign scans for a partner sign and sets length, and isValidEndBlock requires the block
 * beside that sign to match startBlock. Only when all four pass does toggle fill or clear the gap
 * and update the static blockSet, which the isInBlockSet checks read.
 */
package me.SynoLia.ElectriCraft;

import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.material.Sign;

public class Bridge {
	/**
	 * Shared by every Bridge: while a bridge is powered it holds both signs, their supports, both
	 * anchor blocks and every filled block.
	 */
	public static HashSet<Block> blockSet = new HashSet<Block>();
	
	public static boolean isUsed;
	public static boolean useEffects;
	public static boolean useSounds;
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
	
	public Bridge(Block startSign, boolean isPowered) {
		this.startSign = startSign;
		this.isPowered = isPowered;
		startMat = (Sign) this.startSign.getState().getData();
		// build sets endSign, endMat, endBlock and length, which toggle reads, so toggle must not
		// run after a failed build.
		if(build()) toggle();
	}
	
	private boolean build() {
		if(!calcDirection()) return false;
		if(!isValidStartBlock()) return false;
		if(!isValidEndSign()) return false;
		if(!isValidEndBlock()) return false;
		return true;
	}
	
	private boolean calcDirection() {
		// Only the end of line index 2 picks the direction, so a start sign must end in "Up" or
		// "Down". A plain "Bridge" passes isValidStartSign but fails here, though it is accepted
		// as an end sign.
		org.bukkit.block.Sign sign = (org.bukkit.block.Sign) startSign.getState();
		if(sign.getLine(2).endsWith("Up")) {
			startDirectionVert = BlockFace.UP;
		} else if(sign.getLine(2).endsWith("Down")) {
			startDirectionVert = BlockFace.DOWN;
		} else {
			return false;
		}
		startBlock = startSign.getRelative(startDirectionVert);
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
			player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Bridge Active!");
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
		if(sign.getLine(2).startsWith("Bridge")) return true;
		return false;
	}
	
	private boolean isValidEndBlock() {
		endBlock = endSign.getRelative(startDirectionVert);
		if(startBlock.getTypeId() == endBlock.getTypeId() && startBlock.getData() == endBlock.getData()) {
			return true;
		}
		return false;
	}
	
	private boolean isValidEndSign() {
		// length counts from the start sign, inclusive, and grows before each step, so with
		// maxLength 5 the scan reaches at most 4 blocks away; an end sign 3 blocks away leaves
		// length 4.
		endSign = startSign;
		length = 1;
		while(length < maxLength) {
			length++;
			endSign = endSign.getRelative(startMat.getFacing().getOppositeFace());
			if(endSign.getTypeId() == 63 || endSign.getTypeId() == 68) {
				org.bukkit.block.Sign sign = (org.bukkit.block.Sign) endSign.getState();
				endMat = (org.bukkit.material.Sign) endSign.getState().getData();
				if(sign.getLine(1).equals(ECSign.name) || sign.getLine(1).equals(ECSign.alias)) {
					switch(startDirectionVert) {
						case UP:
							if(sign.getLine(2).equals("Bridge Up") || sign.getLine(2).equals("Bridge")) {
								return true;
							}
							break;
						case DOWN:
							if(sign.getLine(2).equals("Bridge Down") || sign.getLine(2).equals("Bridge")) {
								return true;
							}
							break;
						default:
							break;
					}
				}
			}
		}
		return false;
	}
	
	public void toggle() {
		if(useSounds) startBlock.getWorld().playEffect(startBlock.getLocation(), Effect.DOOR_TOGGLE, 4);
		// The walk takes length - 1 steps from startBlock along the end sign's facing; with length
		// 4 that is three steps, the last landing where the end block sits.
		Block block = startBlock;
		short count = 1;
		if(isPowered) {
			if(!blockSet.contains(startSign)) blockSet.add(startSign);
			if(!blockSet.contains(startSign.getRelative(startMat.getAttachedFace()))) blockSet.add(startSign.getRelative(startMat.getAttachedFace()));
			if(!blockSet.contains(endSign)) blockSet.add(endSign);
			if(!blockSet.contains(endSign.getRelative(endMat.getAttachedFace()))) blockSet.add(endSign.getRelative(endMat.getAttachedFace()));
			if(!blockSet.contains(startBlock)) blockSet.add(startBlock);
			if(!blockSet.contains(endBlock)) blockSet.add(endBlock);
			for(; count < length; count++) {
				block = block.getRelative(endMat.getFacing());
				// Only blocks of type 0 that are not yet tracked are filled, so existing blocks
				// stay as they are.
				if(!blockSet.contains(block) && block.getTypeId() == 0) {
					block.setTypeId(startBlock.getTypeId());
					block.setData(startBlock.getData());
					blockSet.add(block);
				}
			}
			if(useEffects) endBlock.getWorld().playEffect(endBlock.getLocation(), Effect.STEP_SOUND, endBlock.getTypeId());
		} else if(!isPowered) {
			if(blockSet.contains(startSign)) blockSet.remove(startSign);
			if(blockSet.contains(startSign.getRelative(startMat.getAttachedFace()))) blockSet.remove(startSign.getRelative(startMat.getAttachedFace()));
			if(blockSet.contains(endSign)) blockSet.remove(endSign);
			if(blockSet.contains(endSign.getRelative(endMat.getAttachedFace()))) blockSet.remove(endSign.getRelative(endMat.getAttachedFace()));
			if(blockSet.contains(startBlock)) blockSet.remove(startBlock);
			if(blockSet.contains(endBlock)) blockSet.remove(endBlock);
			for(; count < length; count++) {
				block = block.getRelative(endMat.getFacing());
				// Clearing touches only tracked blocks that still match the start block's type and
				// data; blocks changed since are kept.
				if(blockSet.contains(block) && block.getTypeId() == startBlock.getTypeId() && block.getData() == startBlock.getData()) {
					block.setTypeId(0);
					blockSet.remove(block);
				}
			}
			if(useEffects) startBlock.getWorld().playEffect(startBlock.getLocation(), Effect.STEP_SOUND, startBlock.getTypeId());
		}
	}
}
