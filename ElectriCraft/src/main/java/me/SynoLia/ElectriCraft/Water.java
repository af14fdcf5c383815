/*
 * Runs a water source controlled by a sign. Building a Water from a sign block reads the sign's
 * third line to pick a direction, and checks that the block that way is air or water. If both
 * checks pass, it toggles that block at once. Powering puts water in an air start block and
 * records the sign and its attached block in the shared static blockSet. Unpowering removes both
 * and clears water there. The static checks all return false unless isUsed is set.
 */
package me.SynoLia.ElectriCraft;

import java.util.HashSet;

import org.bukkit.Effect;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.material.Sign;

public class Water {
	private Block startSign;
	private Block startBlock;
	private Sign startMat;
	private boolean isPowered;
	private BlockFace startDirection;
	public static HashSet<Block> blockSet = new HashSet<Block>();
	public static boolean isUsed;
	public static boolean useSounds;
	
	/**
	 * startMat is read before build() because toggle() needs the sign's attached face. If build()
	 * fails, no block or set entry changes.
	 */
	public Water(Block target, boolean powered) {
		startSign = target;
		isPowered = powered;
		startMat = (Sign)startSign.getState().getData();
		
		if(build())
			toggle();
	}
	
	private boolean build() {
		if(!calcDirection())
	        return false;
		if(!isValidStartBlock())
			return false;
			
		return true;
	}
	
	// 63 = sign post (only "Up"), 68 = wall sign ("Up" or "Down")
	private boolean calcDirection() {
		org.bukkit.block.Sign tempSign = (org.bukkit.block.Sign) startSign.getState();
		
		// endsWith matches any third line ending in the word, so "Water Up" gives UP.
		switch(startSign.getTypeId()) {
		case 63:
			if(tempSign.getLine(2).endsWith("Up"))
				startDirection = BlockFace.UP;
			else
				return false;
			break;
		case 68:
			if(tempSign.getLine(2).endsWith("Up"))
				startDirection = BlockFace.UP;
			else if(tempSign.getLine(2).endsWith("Down"))
				startDirection = BlockFace.DOWN;
			else
				return false;
			break;
		default:
			return false;
		}
		return true;
	}

	public static boolean isActive(Block block) {
		if(!isUsed)
			return false;

		// The block counts as active when it is fed from a neighbouring sign. That is a wall sign
		// above reading "Water Down", or any sign below reading "Water Up". The second line must
		// hold ECSign.name or ECSign.alias.
		switch(block.getRelative(BlockFace.UP).getTypeId()) {
		case 68:
			org.bukkit.block.Sign topSign = (org.bukkit.block.Sign) block.getRelative(BlockFace.UP).getState();
			if((topSign.getLine(1).equals(ECSign.name) || topSign.getLine(1).equals(ECSign.alias)) && topSign.getLine(2).equals("Water Down"))
				return true;
		}

		switch(block.getRelative(BlockFace.DOWN).getTypeId()) {
		case 63:
		case 68:
			org.bukkit.block.Sign bottomSign = (org.bukkit.block.Sign) block.getRelative(BlockFace.DOWN).getState();
			if((bottomSign.getLine(1).equals(ECSign.name) || bottomSign.getLine(1).equals(ECSign.alias)) && bottomSign.getLine(2).equals("Water Up"))
				return true;
		}
		return false;
	}

	public static boolean isActive(Block block, Player player) {
		if(!isUsed)
			return false;

		// Any plugin sign above or below yields true. The one exception is a sign that points at
		// this block while the player passes CanGetWater, which gives false.
		switch(block.getRelative(BlockFace.UP).getTypeId()) {
		case 68:
			org.bukkit.block.Sign topSign = (org.bukkit.block.Sign) block.getRelative(BlockFace.UP).getState();
			if((topSign.getLine(1).equals(ECSign.name) || topSign.getLine(1).equals(ECSign.alias))) {
				if(topSign.getLine(2).equals("Water Down") && ECPermissions.CanGetWater(player))
					return false;
				return true;
			}
			// Without this break, a matching wall sign above would fall past the check below.
			break;
		}

		switch(block.getRelative(BlockFace.DOWN).getTypeId()) {
		case 63:
		case 68:
			org.bukkit.block.Sign bottomSign = (org.bukkit.block.Sign) block.getRelative(BlockFace.DOWN).getState();
			if((bottomSign.getLine(1).equals(ECSign.name) || bottomSign.getLine(1).equals(ECSign.alias))) {
				if(bottomSign.getLine(2).equals("Water Up") && ECPermissions.CanGetWater(player))
					return false;
				return true;
			}
		}
		return false;
	}
	
	public static boolean isInBlockSet(Block compare) {
		if(!isUsed)
			return false;
		
		if(blockSet.contains(compare))
			return true;
		return false;
	}
	
	// Start block must be air (0) or water (8, 9)
	private boolean isValidStartBlock() {
		// Sets startBlock, which toggle() uses, so calcDirection() must have set startDirection
		// first.
		startBlock = startSign.getRelative(startDirection);
		
		switch (startBlock.getTypeId()) {
		case 0:
		case 8:
		case 9:
			return true;
		}
		return false;
	}
	
	public static boolean isValidStartSign(org.bukkit.block.Sign compare) {
		if(!isUsed)
			return false;
		
		// Only the "Water" prefix is checked here. The Up or Down suffix is checked later by
		// calcDirection().
		if(compare.getLine(2).startsWith("Water"))
			return true;
		return false;
	}

	public void toggle() {
		if(useSounds)
			startBlock.getWorld().playEffect(startBlock.getLocation(), Effect.CLICK2, 4);

		if(isPowered) {
			if(!blockSet.contains(startSign))
				blockSet.add(startSign);
			if(!blockSet.contains(startSign.getRelative(startMat.getAttachedFace())))
				blockSet.add(startSign.getRelative(startMat.getAttachedFace()));

			// Only air is filled; water already present is left alone. Unpowering clears both
			// water ids.
			if(startBlock.getTypeId() == 0)
				startBlock.setTypeId(8);
		}
		else if(!isPowered) {
			if(blockSet.contains(startSign))
				blockSet.remove(startSign);
			if(blockSet.contains(startSign.getRelative(startMat.getAttachedFace())))
				blockSet.remove(startSign.getRelative(startMat.getAttachedFace()));

			if(startBlock.getTypeId() == 8 || startBlock.getTypeId() == 9)
				startBlock.setTypeId(0);
		}
	}
}
