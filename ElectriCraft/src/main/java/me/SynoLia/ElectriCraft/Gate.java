package me.SynoLia.ElectriCraft;

import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.material.Sign;

/**
 * A gate fills the air under a run of fence blocks beside its sign with more fence, and removes it
 * again when unpowered.
 */
public class Gate
{
	/**
	 * Shared by all gates; holds every block a powered gate currently protects.
	 */
	public static HashSet<Block> blockSet = new HashSet<Block>();
	
	public static boolean isUsed = false;
	
	public static boolean useEffects = false;
	public static boolean useSounds = false;
	
	/**
	 * Longest run of fence blocks walked; zero means only the sign-side blocks are tracked and no
	 * column changes.
	 */
	public static short maxLength = 0;
	
	public static short hitDamage = 0;
	public static short walkDamage = 0;
	
	private boolean isPowered;
	
	private Block startSign, startBlock;
	private Sign startMat;
	private BlockFace startDirection;
	
	/**
	 * The sign block must be a sign, or the cast of its material fails.
	 */
	public Gate(Block sign, boolean powered)
	{
		startSign = sign;																			// Sign clicked
		isPowered = powered;																		// Power state
		
		startMat = (Sign)startSign.getState().getData();											// SignMaterial
		if (build())
		{
			// The first toggle runs only when a fence start was found; otherwise startBlock and
			// startDirection are left unset.
			toggle();
		}
	}
	
	private boolean build()
	{
		if (!calcDirection()) { return false; }
		return true;
	}
	
	private boolean calcDirection()
	{
		// The block behind the sign, opposite the way its face points.
		startBlock = startSign.getRelative(startMat.getFacing().getOppositeFace());					// Next to sign
		Block currentBlock = startBlock;
		
		// Indices 2 to 5 of ElectriCraft.directions are taken as the four sideways directions; the
		// first direction that gives fence is used.
		for (int x = 2; x < 6; x++)
		{
			switch (startBlock.getRelative(ElectriCraft.directions[x]).getTypeId())
			{
			case 0:  // Air
			case 85: // Fences
			case 113:// NFence
				
				currentBlock = startBlock.getRelative(ElectriCraft.directions[x]);					// Neighbour in looking direction
				
				// Climbs through air and fence to reach the top of the run beside the start, no higher
				// than the world's top at 127, above which the game reports air.
				while (currentBlock.getY() < 127
						&& (currentBlock.getRelative(BlockFace.UP).getTypeId() == 0
						|| currentBlock.getRelative(BlockFace.UP).getTypeId() == 85
						|| currentBlock.getRelative(BlockFace.UP).getTypeId() == 113))
				{
					currentBlock = currentBlock.getRelative(BlockFace.UP);							// Go up while air or fence
				}
				
				switch (currentBlock.getTypeId())
				{
				case 85: // Fences
				case 113:// NFence
					
					startBlock = currentBlock;														// Set start block
					startDirection = ElectriCraft.directions[x];									// Set direction
					return true;
					
				// This continue skips to the next direction, not the inner switch.
				default: continue;
				}
				
			default: break;
			}
		}
		return false;
	}
	

	public static boolean isInBlockSet(Block blockBase)
	{
		if (!isUsed) { return false; }																// Is being used
		
		if (Gate.blockSet.contains(blockBase))														// In block set
		{
			return true;
		}
		return false;
	}
	
	public static boolean isInBlockSet(Block blockBase, Player player)
	{
		if (!isUsed) { return false; }																// Is being used

		if (Gate.blockSet.contains(blockBase))														// In block set
		{
			player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Gate Active!");
			return true;
		}
		return false;
	}
	
	/**
	 * A block held by a powered gate shocks a player who may take gate damage; the dig is
	 * cancelled either way.
	 */
	public static boolean isActive(Block blockBase, Player player)
	{
		if (!isInBlockSet(blockBase)) { return false; }												// Held by a powered gate
		
		if (ECPermissions.canGetGateDamage(player))													// Can player get gate damage
		{
			player.damage(hitDamage);
			shock(blockBase);
		}
		return true;
	}
	
	/**
	 * A player moving into or standing on a block held by a powered gate takes walkDamage; true
	 * when shocked.
	 */
	public static boolean isWalking(Block blockBase, Player player)
	{
		if ((isInBlockSet(blockBase) || isInBlockSet(blockBase.getRelative(BlockFace.DOWN)))		// In or on the gate
				&& ECPermissions.canGetGateDamage(player))											// Can player get gate damage
		{
			player.damage(walkDamage);
			shock(blockBase);
			return true;
		}
		return false;
	}
	
	private static void shock(Block blockBase)
	{
		if (Gate.useEffects)																		// Use effects?
		{
			blockBase.getWorld().playEffect(blockBase.getLocation(), Effect.MOBSPAWNER_FLAMES, 4);
		}
		if (Gate.useSounds)																			// Use sounds?
		{
			blockBase.getWorld().playEffect(blockBase.getLocation(), Effect.EXTINGUISH, 4);
		}
	}
	
	public static boolean isValidStartSign(org.bukkit.block.Sign signMat)
	{
		if (!isUsed) { return false; }																// Is being used
		
		if (signMat.getLine(2).equals("Gate"))
		{
			return true;
		}
		return false;
	}
	
	public void toggle()
	{
		if (Gate.useSounds)																			// Use sounds?
		{
			startBlock.getWorld().playEffect(startBlock.getLocation(), Effect.DOOR_TOGGLE, 4);
		}

		Block blockBase = startBlock;																// Next to sign
		Block blTop = blockBase;																	// Moves down the gate column
		
		if (isPowered)
		{
			if (!Gate.blockSet.contains(startSign))													// Doesn't have sign
			{
				Gate.blockSet.add(startSign);														// Add sign
			}

			if (!Gate.blockSet.contains(startSign.getRelative(startMat.getAttachedFace())))			// Doesn't have attached
			{																						// Attached block
				Gate.blockSet.add(startSign.getRelative(startMat.getAttachedFace()));				// Add attached
			}
			
			if (!Gate.blockSet.contains(startBlock))												// Doesn't have it
			{
				Gate.blockSet.add(startBlock);														// Add it
			}
		}
		else if (!isPowered)
		{
			if (Gate.blockSet.contains(startSign))													// Has sign
			{
				Gate.blockSet.remove(startSign);													// Remove sign
			}

			if (Gate.blockSet.contains(startSign.getRelative(startMat.getAttachedFace())))			// Has attached
			{																						// Attached block
				Gate.blockSet.remove(startSign.getRelative(startMat.getAttachedFace()));			// Remove attached
			}
			
			if (Gate.blockSet.contains(startBlock))													// Has it
			{
				Gate.blockSet.remove(startBlock);													// Remove it
			}
		}
		
		// Walks outward while each block keeps the start block's id, up to maxLength.
		for (short extent = 1; extent <= Gate.maxLength && blockBase.getTypeId() == startBlock.getTypeId(); extent++)
		{
			if (isPowered)
			{
				if (!Gate.blockSet.contains(blockBase))											// Doesn't have gate block
				{
					Gate.blockSet.add(blockBase);													// Add bb
				}
				
				if (!Gate.blockSet.contains(blockBase.getRelative(BlockFace.UP)))				// Doesn't have block above
				{
					Gate.blockSet.add(blockBase.getRelative(BlockFace.UP));							// Add above
				}

				// Drops the column from the top block to the first solid block, placing the fence
				// id in each air cell.
				while (blTop.getRelative(BlockFace.DOWN).getTypeId() == 0)
				{
					blTop = blTop.getRelative(BlockFace.DOWN);									// Move blTop down while air
					blTop.setTypeId(startBlock.getTypeId());									//   Set values
					
					if (!Gate.blockSet.contains(blTop))
					{
						Gate.blockSet.add(blTop);
					}
				}
	
				if (Gate.useEffects)																// Use effects?
				{
					blTop.getWorld().playEffect(blTop.getLocation(),								// Send effect
							Effect.STEP_SOUND, blTop.getTypeId());
				}
			}
			else if (!isPowered)
			{
				if (Gate.blockSet.contains(blockBase))											// Has block base
				{
					Gate.blockSet.remove(blockBase);												// Remove block base
				}
				
				if (Gate.blockSet.contains(blockBase.getRelative(BlockFace.UP)))				// Has block above
				{
					Gate.blockSet.remove(blockBase.getRelative(BlockFace.UP));						// Remove above
				}
				
				// Clears only fence of the same id that this gate placed directly under blTop; other
				// blocks stop the descent.
				while (blTop.getRelative(BlockFace.DOWN).getTypeId() == startBlock.getTypeId()
						&& Gate.blockSet.contains(blTop.getRelative(BlockFace.DOWN)))
				{
					blTop = blTop.getRelative(BlockFace.DOWN);									// Move blTop down while gate
					blTop.setTypeId(0);															//   Set values
					
					Gate.blockSet.remove(blTop);
				}
			}
			
			// Each step resets blTop, so every column starts from the row of the run.
			blockBase = blockBase.getRelative(startDirection);									// Move bb outward
			blTop = blockBase;																	// Set blTop
		}
	}
}
