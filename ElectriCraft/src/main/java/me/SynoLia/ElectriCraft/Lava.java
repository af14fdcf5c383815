/*
 * Turns the block above or below a sign into lava when powered and back to air when not, with Up
 * or Down chosen from the end of the sign's third line. Each toggle builds an instance: the
 * constructor reads the sign and power, build resolves direction then checks the target, and
 * toggle runs only if both succeed. The shared static blockSet holds each powered sign and the
 * block it hangs on. isActive tests a block against the signs directly above and below it.
 */
package me.SynoLia.ElectriCraft;

import java.util.HashSet;

import org.bukkit.Effect;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.material.Sign;

public class Lava
{
	/**
	 * Shared by all instances; it holds each powered sign and the block that sign is attached to,
	 * but never the lava block itself.
	 */
	public static HashSet<Block> blockSet = new HashSet<Block>();
	
	public static boolean isUsed = false;
	
	public static boolean useSounds = false;
	
	private boolean isPowered;
	
	private Block startSign, startBlock;
	private Sign startMat;
	private BlockFace startDirection;
	
	public Lava(Block sign, boolean powered)
	{
		startSign = sign;																			// Sign clicked
		isPowered = powered;																		// Power state
		
		// The material form gives the attached face used in toggle; calcDirection separately reads
		// the block state for the sign text.
		startMat = (Sign)startSign.getState().getData();											// SignMaterial
		// If build fails, toggle never runs and the world is left unchanged.
		if (build())
		{
			toggle();
		}
	}
	
	private boolean build()
	{
		// Order matters: isValidStartBlock reads startDirection, which calcDirection sets.
		if (!calcDirection()) { return false; }														// is valid direction
		if (!isValidStartBlock()) { return false; }													// is a valid start block
		
		return true;
	}
	
	private boolean calcDirection()
	{
		org.bukkit.block.Sign sign = (org.bukkit.block.Sign)startSign.getState();
		
		// Type 63 signs accept only Up, while type 68 signs accept Up or Down; any other block
		// type fails. Any third line ending in the word qualifies, such as "Lava Up".
		switch (startSign.getTypeId())
		{
		case 63: if (sign.getLine(2).endsWith("Up"))												// StandingSign
		{
			startDirection = BlockFace.UP;
		}
		else
		{
			return false;
		} break;
		
		case 68: if (sign.getLine(2).endsWith("Up"))												// WallSign
			{
				startDirection = BlockFace.UP;
			}
			else if (sign.getLine(2).endsWith("Down"))
			{
				startDirection = BlockFace.DOWN;
			}
			else
			{
				return false;
			} break;
		
		default: return false;
		}
		return true;
	}
	

	public static boolean isActive(Block blockBase)
	{
		if (!isUsed) { return false; }																// Is being used

		// Only a type 68 sign above can point down at this block, matching calcDirection. Its
		// second line must equal the name or alias.
		switch (blockBase.getRelative(BlockFace.UP).getTypeId())
		{
		case 68: org.bukkit.block.Sign signUp =														// WallSign
		(org.bukkit.block.Sign)blockBase.getRelative(BlockFace.UP).getState();
				if (signUp.getLine(1).equals(ECSign.name) || signUp.getLine(1).equals(ECSign.alias))
				{
					if (signUp.getLine(2).equals("Lava Down"))										// Lava Down
					{
						return true;
					}
				} break;
		default: break;
		}
		
		switch (blockBase.getRelative(BlockFace.DOWN).getTypeId())
		{
		case 63:																					// StandingSign
		case 68: org.bukkit.block.Sign signDown =													// WallSign
		(org.bukkit.block.Sign)blockBase.getRelative(BlockFace.DOWN).getState();
				if (signDown.getLine(1).equals(ECSign.name) || signDown.getLine(1).equals(ECSign.alias))
				{
					if (signDown.getLine(2).equals("Lava Up"))										// Lava Up
					{
						return true;
					}
				} break;
		default: break;
		}
		return false;
	}
	
	/**
	 * Inverse of the plain check for a permitted player: returns false when the matching sign is
	 * found and CanGetLava allows it. It returns true for any other ElectriCraft-named sign,
	 * including signs of other modes.
	 */
	public static boolean isActive(Block blockBase, Player player)
	{
		if (!isUsed) { return false; }																// Is being used

		switch (blockBase.getRelative(BlockFace.UP).getTypeId())
		{
		case 68: org.bukkit.block.Sign signUp =														// WallSign
		(org.bukkit.block.Sign)blockBase.getRelative(BlockFace.UP).getState();
				if (signUp.getLine(1).equals(ECSign.name) || signUp.getLine(1).equals(ECSign.alias))
				{
					if (signUp.getLine(2).equals("Lava Down") && ECPermissions.CanGetLava(player))	// Lava Down and can player get lava
					{																				// Not active
						return false;
					}
					else
					{																				// Active
						return true;
					}
				}
				break;
		default: break;
		}
		
		// An ElectriCraft-named sign above has already returned, so a sign below is consulted only
		// otherwise.
		switch (blockBase.getRelative(BlockFace.DOWN).getTypeId())
		{
		case 63:																					// StandingSign
		case 68: org.bukkit.block.Sign signDown =													// WallSign
		(org.bukkit.block.Sign)blockBase.getRelative(BlockFace.DOWN).getState();
				if (signDown.getLine(1).equals(ECSign.name) || signDown.getLine(1).equals(ECSign.alias))
				{
					if (signDown.getLine(2).equals("Lava Up") && ECPermissions.CanGetLava(player))	// Lava Up and can player get lava
					{																				// Not active
						return false;
					}
					else
					{																				// Active
						return true;
					}
				}
				break;
		default: break;
		}
		return false;
	}
	
	
	public static boolean isInBlockSet(Block blockBase)
	{
		if (!isUsed) { return false; }																// Is being used
		
		if (Lava.blockSet.contains(blockBase))														// In block set
		{
			return true;
		}
		return false;
	}
	
	private boolean isValidStartBlock()
	{
		// The target is the sign's neighbour straight up or down, not the block the sign hangs on.
		startBlock = startSign.getRelative(startDirection);
		
		// Accepting both air and lava lets the same target be switched on and off.
		switch (startBlock.getTypeId())
		{
		case 0:																						// Air
		case 10:																					// Lava
		case 11: return true;																		// StationaryLava
		
		default: return false;
		}
	}
	
	public static boolean isValidStartSign(org.bukkit.block.Sign signMat)
	{
		if (!isUsed) { return false; }																// Is being used
		
		// Broader than calcDirection; a "Lava" line without an Up or Down ending passes here but
		// fails in build.
		if (signMat.getLine(2).startsWith("Lava"))													// Lava sign
		{
			return true;
		}
		return false;
	}
	
	public void toggle()
	{
		if (Lava.useSounds)																			// Use sounds?
		{
			startBlock.getWorld().playEffect(startBlock.getLocation(), Effect.CLICK2, 4);
		}
		
		if (isPowered)
		{
			if (!Lava.blockSet.contains(startSign))													// Doesn't have sign
			{
				Lava.blockSet.add(startSign);														// Add sign
			}

			if (!Lava.blockSet.contains(startSign.getRelative(startMat.getAttachedFace())))			// Doesn't have attached
			{																						// Attached block
				Lava.blockSet.add(startSign.getRelative(startMat.getAttachedFace()));				// Add attached
			}
			
			// Only air is filled, so lava already present is left as it is.
			if (startBlock.getTypeId() == 0)														// Is a Air Block
			{
				startBlock.setTypeId(10);															// Lava on
			}
		}
		else if (!isPowered)
		{
			if (Lava.blockSet.contains(startSign))													// Has sign
			{
				Lava.blockSet.remove(startSign);													// Remove sign
			}

			if (Lava.blockSet.contains(startSign.getRelative(startMat.getAttachedFace())))			// Has attached
			{																						// Attached block
				Lava.blockSet.remove(startSign.getRelative(startMat.getAttachedFace()));			// Remove attached
			}
			
			// Both flowing and still lava are cleared, since placed lava can settle into either
			// type.
			if (startBlock.getTypeId() == 10														// Is a Lava Block
				|| startBlock.getTypeId() == 11)
			{
				startBlock.setTypeId(0);															// Lava off
			}
		}
	}
}
