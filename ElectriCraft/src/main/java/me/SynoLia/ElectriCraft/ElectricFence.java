/*
 * Decides whether a block belongs to an electrified fence: a type 55 block with a column of type
 * 101 blocks starting two blocks above it, which is live when the type 55 block's data is above
 * zero. build lets placement go ahead unless it completes such a pair for a player without
 * permission. The isActive overloads report whether a block is protected, and the player overload
 * also shocks the player. isWalking damages a player inside or on top of a live column. All state
 * is static configuration, and while isUsed is false build allows everything and every check
 * returns false.
 */
package me.SynoLia.ElectriCraft;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

public class ElectricFence
{
	/**
	 * Master switch checked first by every method.
	 */
	public static boolean isUsed = false;
	
	public static boolean useEffects = false;
	public static boolean useSounds = false;
	
	/**
	 * hitDamage is dealt when a fence is struck through isActive(Block, Player), walkDamage when
	 * walking through isWalking.
	 */
	public static short hitDamage = 0;
	public static short walkDamage = 0;
	
	private ElectricFence() {}
	
	/**
	 * Returns true for any block that does not complete a pair, so only placing a type 55 block
	 * under a type 101 block two up, or the reverse, asks for permission. Example: placing type
	 * 101 at y=66 with type 55 at y=64 asks; placing it with type 55 at y=65 does not.
	 */
	public static boolean build(Block blockBase, Player player)
	{
		if (!isUsed) { return true; }																// Is being used
		
		switch (blockBase.getTypeId())
		{
		// Only the block exactly two above is checked, so the block in the gap between them can be
		// anything.
		case 55: if (blockBase.getRelative(0, 2, 0).getTypeId() == 101)
			{
				if (ECPermissions.canBuildElectricFence(player))									// Can player build AFence
				{																					// Send message
					player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Electric Fence Built!");
					return true;																	// Built
				}
				else
				{
					player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Electric Fence Restricted!");
					return false;																	// Not built
				}
			} break;
			
		case 101: if (blockBase.getRelative(0, -2, 0).getTypeId() == 55)
			{
				if (ECPermissions.canBuildElectricFence(player))									// Can player build AFence
				{																					// Send message
					player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Electric Fence Built!");
					return true;																	// Built
				}
				else
				{
					player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Electric Fence Restricted!");
					return false;																	// Not built
				}
			} break;
		}
		return true;
	}
	
	public static boolean isActive(Block blockBase)
	{
		if (!isUsed) { return false; }																// Is being used
		
		Block blockCheck = blockBase;
		switch (blockBase.getTypeId())
		{
		// Data above zero is the live condition; an unpowered type 55 block with a column above it
		// is not protected here.
		case 55: if (blockCheck.getData() > 0 && blockCheck.getRelative(0, 2, 0).getTypeId() == 101)// Up has Active AFence
			{
				return true;
			} break;
			
		// Walks to the lowest block of a stacked type 101 column so any height finds the same
		// base. Example: blocks at y=70, 69 and 68 stop at 68, and the base is checked at 66.
		case 101: while (blockCheck.getRelative(BlockFace.DOWN).getTypeId() == 101)
			{
				blockCheck = blockCheck.getRelative(BlockFace.DOWN);
			}
			
			blockCheck = blockCheck.getRelative(0, -2, 0);
			if (blockCheck.getTypeId() == 55 && blockCheck.getData() > 0)							// Down has Active AFence
			{
				return true;
			} break;
			
		// Protects the block a fence base rests on (type 55 one up, type 101 three up) without
		// checking the data value, so it holds even when the fence is unpowered.
		default: if (blockCheck.getRelative(BlockFace.UP).getTypeId() == 55						// Up has PAFence
				&& blockCheck.getRelative(0, 3, 0).getTypeId() == 101)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Same shape test as isActive(Block), with side effects: a player with damage permission is
	 * shocked first, and only a player without destroy permission is then told the fence is
	 * active.
	 */
	public static boolean isActive(Block blockBase, Player player)
	{
		if (!isUsed) { return false; }																// Is being used

		Block blockCheck = blockBase;
		switch (blockBase.getTypeId())
		{
		case 55: if (blockCheck.getData() > 0 && blockCheck.getRelative(0, 2, 0).getTypeId() == 101)// Up has Active AFence
			{
				if (ECPermissions.canGetElectricFenceDamage(player))								// Can player get AFence damage
				{
					player.damage(hitDamage);
					
					if (ElectricFence.useEffects)													// Use effects?
					{
						blockBase.getWorld().playEffect(blockBase.getLocation(), Effect.MOBSPAWNER_FLAMES, 4);
					}
					if (ElectricFence.useSounds)													// Use sounds?
					{
						blockBase.getWorld().playEffect(blockBase.getLocation(), Effect.EXTINGUISH, 4);
					}
				}
				
				// Damage has already been dealt, so a player allowed to destroy is still shocked
				// but gets false and may break the block.
				if (!ECPermissions.canDestroyElectricFence(player))								// Can player destroy AFence
				{																					// Active
					return true;
				}
			} break;
			
		case 101: while (blockCheck.getRelative(BlockFace.DOWN).getTypeId() == 101)
			{
				blockCheck = blockCheck.getRelative(BlockFace.DOWN);
			}
			
			blockCheck = blockCheck.getRelative(0, -2, 0);
			if (blockCheck.getTypeId() == 55 && blockCheck.getData() > 0)							// Down has Active AFence
			{
				if (ECPermissions.canGetElectricFenceDamage(player))								// Can player get AFence damage
				{
					player.damage(hitDamage);
					
					if (ElectricFence.useEffects)													// Use effects?
					{
						blockBase.getWorld().playEffect(blockBase.getLocation(), Effect.MOBSPAWNER_FLAMES, 4);
					}
					if (ElectricFence.useSounds)													// Use sounds?
					{
						blockBase.getWorld().playEffect(blockBase.getLocation(), Effect.EXTINGUISH, 4);
					}
				}
				
				if (!ECPermissions.canDestroyElectricFence(player))								// Can player destroy AFence
				{																					// Active
					return true;
				}
			} break;
			
		// The supporting block never shocks; only destroy permission decides.
		default: if (blockCheck.getRelative(BlockFace.UP).getTypeId() == 55						// Up has PAFence
				&& blockCheck.getRelative(0, 3, 0).getTypeId() == 101)
			{
				if (!ECPermissions.canDestroyElectricFence(player))								// Can player destroy AFence
				{																				// Active
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns true when the player was shocked, or was spared by permission but may not destroy.
	 * The first pass treats blockBase as part of a column, and the second looks below blockCheck
	 * for a column the player stands on.
	 */
	public static boolean isWalking(Block blockBase, Player player)
	{
		if (!isUsed) { return false; }																// Is being used
		
		Block blockCheck = blockBase;
		switch (blockCheck.getTypeId())
		{
		case 101: while (blockCheck.getRelative(BlockFace.DOWN).getTypeId() == 101)
			{
				blockCheck = blockCheck.getRelative(BlockFace.DOWN);
			}
			
			blockCheck = blockCheck.getRelative(0, -2, 0);
			if (blockCheck.getTypeId() == 55 && blockCheck.getData() > 0)							// Down has Active AFence
			{
				if (ECPermissions.canGetElectricFenceDamage(player))								// Can player get AFence damage
				{
					player.damage(walkDamage);
					
					if (ElectricFence.useEffects)													// Use effects?
					{
						blockBase.getWorld().playEffect(blockBase.getLocation(), Effect.MOBSPAWNER_FLAMES, 4);
					}
					if (ElectricFence.useSounds)													// Use sounds?
					{
						blockBase.getWorld().playEffect(blockBase.getLocation(), Effect.EXTINGUISH, 4);
					}
					return true;
				}
				else if (!ECPermissions.canDestroyElectricFence(player))						// Can player destroy AFence
				{																				// Active
					return true;
				}
			} break;
			
		default: break;
		}
		
		// blockCheck is still blockBase unless the first switch walked down a type 101 column. In
		// that case it now sits two below that column's lowest block.
		switch (blockCheck.getRelative(BlockFace.DOWN).getTypeId())
		{
		case 101: while (blockCheck.getRelative(BlockFace.DOWN).getTypeId() == 101)
			{
				blockCheck = blockCheck.getRelative(BlockFace.DOWN);
			}
			
			blockCheck = blockCheck.getRelative(0, -2, 0);
			if (blockCheck.getTypeId() == 55 && blockCheck.getData() > 0)							// Down has Active AFence
			{
				if (ECPermissions.canGetElectricFenceDamage(player))								// Can player get AFence damage
				{
					player.damage(walkDamage);
					
					if (ElectricFence.useEffects)													// Use effects?
					{
						blockBase.getWorld().playEffect(blockBase.getLocation(), Effect.MOBSPAWNER_FLAMES, 4);
					}
					if (ElectricFence.useSounds)													// Use sounds?
					{
						blockBase.getWorld().playEffect(blockBase.getLocation(), Effect.EXTINGUISH, 4);
					}
					return true;
				}
				else if (!ECPermissions.canDestroyElectricFence(player))						// Can player destroy AFence
				{																				// Active
					return true;
				}
			} break;
			
		default: break;
		}
		return false;
	}
}
