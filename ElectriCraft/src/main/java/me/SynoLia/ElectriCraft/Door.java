/*
 * Builds a vertical door between two signs and opens or closes it from redstone. The constructor
 * calls build, which does four things in turn: it reads the direction from the start sign, takes
 * the block beside the sign as the door material, searches that way for a matching end sign, and
 * checks the block before that sign against the material. Only if all four pass does toggle run.
 * When powered, toggle fills the air between the two material blocks; when unpowered, it clears
 * what it placed. The static blockSet is shared by all doors and holds the signs, their supports
 * and the door blocks, so the listeners can protect them.
 */
package me.SynoLia.ElectriCraft;

import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.material.Sign;

public class Door
{
	private Block startSign, endSign, startBlock, endBlock;
	private Sign endMat, startMat;
	private BlockFace startDirection;
	
	/**
	 * Number of steps the end-sign search took past its first step, which is the distance between
	 * the two signs minus one.
	 */
	private short length;
	private boolean isPowered;
	
	/**
	 * These settings are shared by every door; while isUsed is off, both lookups and
	 * isValidStartSign report false.
	 */
	public static boolean isUsed, useEffects, useSounds;
	public static short maxLength;
	public static HashSet<Block> blockSet = new HashSet<Block>();
	
	public Door(Block startSign, boolean isPowered)
	{
		this.startSign = startSign;
		this.isPowered = isPowered;
		startMat = (Sign) startSign.getState().getData();
		
		// toggle reads startBlock, endSign, endMat and length, so it runs only after build has set
		// all of them.
		if(build())
			toggle();
	}
	
	private boolean build()
	{
		if(!calcDirection())
			return false;
		
		if(!isValidStartBlock())
			return false;
		
		if(!isValidEndSign())
			return false;
		
		if(!isValidEndBlock())
			return false;
		
		return true;
	}
	
	private boolean calcDirection()
	{
		org.bukkit.block.Sign sign = (org.bukkit.block.Sign) startSign.getState();
		
		// Only the ending of the third sign line is read, so any text ending in Up or Down sets
		// the direction.
		if(sign.getLine(2).endsWith("Up"))
			startDirection = BlockFace.UP;
		else if(sign.getLine(2).endsWith("Down"))
			startDirection = BlockFace.DOWN;
		else
			return false;
		
		startBlock = startSign.getRelative(startDirection);
		
		return true;
	}
	
	public static boolean isInBlockSet(Block block)
	{
		if(!isUsed)
			return false;
		
		if(blockSet.contains(block))
			return true;
		else
			return false;
	}
	
	public static boolean isInBlockSet(Block block, Player player)
	{
		if(!isUsed)
			return false;
		
		if(blockSet.contains(block))
		{
			player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Door Active!");
			return true;
		}
		else
			return false;
	}
	
	private boolean isValidStartBlock()
	{
		switch(startBlock.getTypeId())
		{
			case 0:		//AIR CHECK
			case 12:	//SAND CHECK
			case 13:	//GRAVEL CHECK
				return false;
		}
		
		return true;
	}
	
	public static boolean isValidStartSign(org.bukkit.block.Sign sign)
	{
		if(!isUsed)
			return false;
		
		// Only the start of the third line is checked here; calcDirection later also needs it to
		// end in Up or Down.
		if(sign.getLine(2).startsWith("Door"))
			return true;
		else
			return false;
	}
	
	private boolean isValidEndBlock()
	{
		// The end block sits one step back toward the start sign, mirroring startBlock at the
		// other end.
		switch(startDirection)
		{
			case UP:
				endBlock = endSign.getRelative(BlockFace.DOWN);
				break;
				
			case DOWN:
				endBlock = endSign.getRelative(BlockFace.UP);
				break;
		}
		
		// Both ends must match in type and data, because the filled blocks are copied from
		// startBlock and must agree with endBlock.
		if(endBlock.getTypeId() == startBlock.getTypeId() && endBlock.getData() == startBlock.getData())
			return true;
		else
			return false;
		
	}
	
	private boolean isValidEndSign()
	{
		endSign = startSign;
		length = -1;
		
		// length is raised before each step, so with maxLength 5 the search reaches signs up to 6
		// blocks away.
		while(length < maxLength)
		{
			length++;
			
			endSign = endSign.getRelative(startDirection);
			
			// Ids 63 and 68 are the sign post and the wall sign. endMat is taken from each sign
			// passed, so on success it belongs to the end sign.
			if(endSign.getTypeId() == 63 || endSign.getTypeId() == 68)
			{
				org.bukkit.block.Sign sign = (org.bukkit.block.Sign) endSign.getState();
				
				endMat = (Sign) endSign.getState().getData();
				
				if(sign.getLine(1).equals(ECSign.name) || sign.getLine(1).equals(ECSign.alias))
				{
					// The end sign must point back toward the start, such as Door Down above an Up
					// sign, or read plain Door. Any other sign is passed over and the search goes
					// on.
					switch(startDirection)
					{
						case UP:
							if(sign.getLine(2).equals("Door Down"))
								return true;
							else if(sign.getLine(2).equals("Door"))
								return true;
							else
								break;
							
						case DOWN:
							if(sign.getLine(2).equals("Door Up"))
								return true;
							else if(sign.getLine(2).equals("Door"))
								return true;
							else
								break;
					}
				}
			}
		}
		
		return false;
	}
	
	public void toggle()
	{
		if(useSounds)
			startBlock.getWorld().playEffect(startBlock.getLocation(), Effect.DOOR_TOGGLE, 4);
		
		Block block = startBlock;
		short count  = 1;
		
		if(isPowered)
		{
			// The two signs, the blocks they hang on and both end blocks are marked before the
			// loop, so the loop meets endBlock already marked and leaves it alone.
			if(!blockSet.contains(startSign))
				blockSet.add(startSign);
			
			if(!blockSet.contains(startSign.getRelative(startMat.getAttachedFace())))
				blockSet.add(startSign.getRelative(startMat.getAttachedFace()));
			
			if(!blockSet.contains(endSign))
				blockSet.add(endSign);
			
			if(!blockSet.contains(endSign.getRelative(endMat.getAttachedFace())))
				blockSet.add(endSign.getRelative(endMat.getAttachedFace()));
			
			if(!blockSet.contains(startBlock))
				blockSet.add(startBlock);
			
			if(!blockSet.contains(endBlock))
				blockSet.add(endBlock);
			
			// Example: with the end sign 4 blocks above the start sign, length is 3. block begins
			// at startBlock, 1 above, and the loop visits the blocks 2 and 3 above. Block 3 is
			// endBlock and already marked, so only block 2 is filled.
			for(; count < length; count++)
			{
				block = block.getRelative(startDirection);
				
				if(!blockSet.contains(block))
				{
					// Only air is replaced, and only replaced blocks join the set, so the
					// unpowered branch leaves other blocks alone.
					if(block.getTypeId() == 0)
					{
						block.setTypeId(startBlock.getTypeId());
						block.setData(startBlock.getData());
						
						blockSet.add(block);
					}
				}
			}
			
			if(useEffects)
				endBlock.getWorld().playEffect(endBlock.getLocation(), Effect.STEP_SOUND, endBlock.getTypeId());
		}
		else if(!isPowered)
		{
			if(blockSet.contains(startSign))
				blockSet.remove(startSign);
			
			if(blockSet.contains(startSign.getRelative(startMat.getAttachedFace())))
				blockSet.remove(startSign.getRelative(startMat.getAttachedFace()));
			
			if(blockSet.contains(endSign))
				blockSet.remove(endSign);
			
			if(blockSet.contains(endSign.getRelative(endMat.getAttachedFace())))
				blockSet.remove(endSign.getRelative(endMat.getAttachedFace()));
			
			// endBlock leaves the set before the loop, so in the example above the loop finds
			// block 3 unmarked and does not clear it.
			if(blockSet.contains(startBlock))
				blockSet.remove(startBlock);
			
			if(blockSet.contains(endBlock))
				blockSet.remove(endBlock);
			
			for(; count < length; count++)
			{
				block = block.getRelative(startDirection);
				
				if(blockSet.contains(block))
				{
					// A marked block is turned back to air only if it still holds the door
					// material.
					if(block.getTypeId() == startBlock.getTypeId() && block.getData() == startBlock.getData())
					{
						block.setTypeId(0);
						
						blockSet.remove(block);
					}
				}
			}
			
			if(useEffects)
				startBlock.getWorld().playEffect(startBlock.getLocation(), Effect.STEP_SOUND, startBlock.getTypeId());
		}
	}
}
