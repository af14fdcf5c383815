/*
 * Recognises a lightning rod built as a column of type-113 blocks capped at both ends by a block
 * of the configured typeId and data. build and the two-argument isActive gate placing and breaking
 * a rod part on player permissions, the one-argument isActive only reports whether a block belongs
 * to a complete rod, and toggle strikes lightning above the top of a rod standing on a powered
 * block. Each search walks straight up or down one block at a time until the column ends, and each
 * method returns a fixed answer when isUsed is false.
 */
package me.SynoLia.ElectriCraft;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

public class LightningRod {
	
	public static boolean isUsed = false;
	public static boolean useDamage = false;
	public static boolean useEffects = false;
	public static boolean useSounds = false;
	/**
	 * Block type and data value that mark a rod end; both must match, so a block of the right type
	 * with other data is not an end.
	 */
	public static int typeId;
	public static byte data;
	
	private LightningRod() {
	}
	
	/**
	 * Returns false only when the placed block completes a rod and the player lacks build
	 * permission; the player is told the outcome in both permission cases, and any other placement
	 * returns true.
	 */
	public static boolean build(Block blockBase, Player player) {
		if (!isUsed) {
			return true;
		}
		// Look above and below for a lightning rod and then make sure the player can build.
		Block block = blockBase;
		// A placed end block is checked upward first, then downward. Example: ends at y 70 and 74
		// with type 113 at 71 to 73; placing the end at 74 finds nothing above, walks down from 73
		// to 71, lands on 70 and checks permission.
		if (block.getTypeId() == typeId && block.getData() == data) {
			switch (block.getRelative(BlockFace.UP).getTypeId()) {
			case 113:
				while (block.getRelative(BlockFace.UP).getTypeId() == 113) {
					block = block.getRelative(BlockFace.UP);
				}
				block = block.getRelative(BlockFace.UP);
				if (block.getTypeId() == typeId && block.getData() == data) {
					if (ECPermissions.canBuildLightningRod(player)) {
						player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Lightning Rod Built!");
						return true;
					}
					else {
						player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Lightning Rod Restricted!");
						return false;	
					}
				}	
				break;
			default:
				break;
			}
			block = blockBase;
			switch (block.getRelative(BlockFace.DOWN).getTypeId()) {
			case 113:
				while (block.getRelative(BlockFace.DOWN).getTypeId() == 113) {
					block = block.getRelative(BlockFace.DOWN);
				}
				block = block.getRelative(BlockFace.DOWN);
				if (block.getTypeId() == typeId && block.getData() == data) {
					if (ECPermissions.canBuildLightningRod(player)) {
						player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Lightning Rod Built!");
						return true;
					}
					else {
						player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Lightning Rod Restricted!");
						return false;	
					}
				}
				break;
			default:
				break;
			}	
		}
		// When blockBase is not an end, block still equals it here, so this case handles a
		// type-113 block placed inside the column: both the top and the bottom past the column
		// must be ends, and if the top matches but the bottom does not, control falls through to
		// default and returns true.
		switch (block.getTypeId()) { 
		case 113:
			while (block.getRelative(BlockFace.UP).getTypeId() == 113) {
				block = block.getRelative(BlockFace.UP);
			}
			block = block.getRelative(BlockFace.UP);
			if (block.getTypeId() == typeId && block.getData() == data) {
				block = blockBase;
				while (block.getRelative(BlockFace.DOWN).getTypeId() == 113) {
					block = block.getRelative(BlockFace.DOWN);
				}
				block = block.getRelative(BlockFace.DOWN);
				if (block.getTypeId() == typeId && block.getData() == data) {
					if (ECPermissions.canBuildLightningRod(player)) {
						player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Lightning Rod Built!");
						return true;
					}
					else {
						player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Lightning Rod Restricted!");
						return false;	
					}
				}
			}
			else {
				return true;
			}
		default:
			break;
		}
		return true;
	}
	
	/**
	 * Returns true when the block is an end or a column block of a complete rod, using the same
	 * search as build but with no permission check or message.
	 */
	public static boolean isActive(Block blockBase) {
		if (!isUsed) {
			return false;
		}
		// Look above and below for a lightning rod.
		Block block = blockBase;
		if (block.getTypeId() == typeId && block.getData() == data) {
			switch (block.getRelative(BlockFace.UP).getTypeId()) {
			case 113:
				while (block.getRelative(BlockFace.UP).getTypeId() == 113) {
					block = block.getRelative(BlockFace.UP);
				}
				block = block.getRelative(BlockFace.UP);
				if (block.getTypeId() == typeId && block.getData() == data) {
					return true;
				}	
				break;
			default:
				break;
			}
			block = blockBase;
			switch (block.getRelative(BlockFace.DOWN).getTypeId()) {
			case 113:
				while (block.getRelative(BlockFace.DOWN).getTypeId() == 113) {
					block = block.getRelative(BlockFace.DOWN);
				}
				block = block.getRelative(BlockFace.DOWN);
				if (block.getTypeId() == typeId && block.getData() == data) {
					return true;
				}
				break;
			default:
				break;
			}	
		}
		switch (block.getTypeId()) { 
		case 113:
			while (block.getRelative(BlockFace.UP).getTypeId() == 113) {
				block = block.getRelative(BlockFace.UP);
			}
			block = block.getRelative(BlockFace.UP);
			if (block.getTypeId() == typeId && block.getData() == data) {
				block = blockBase;
				while (block.getRelative(BlockFace.DOWN).getTypeId() == 113) {
					block = block.getRelative(BlockFace.DOWN);
				}
				block = block.getRelative(BlockFace.DOWN);
				if (block.getTypeId() == typeId && block.getData() == data) {
					return true;
				}
			}
			else {
				return false;
			}
		default:
			break;
		}
		return false;
	}
	
	/**
	 * Returns true only when the block belongs to a complete rod and the player lacks destroy
	 * permission; a player who may destroy it gets false, as does any block outside a rod.
	 */
	public static boolean isActive(Block blockBase, Player player) {
		if (!isUsed) {
			return false;
		}
		// Look above and below for a lightning rod and then make sure the player can destroy.
		Block block = blockBase;
		if (block.getTypeId() == typeId && block.getData() == data) {
			switch (block.getRelative(BlockFace.UP).getTypeId()) {
			case 113:
				while (block.getRelative(BlockFace.UP).getTypeId() == 113) {
					block = block.getRelative(BlockFace.UP);
				}
				block = block.getRelative(BlockFace.UP);
				if (block.getTypeId() == typeId && block.getData() == data) {
					if (ECPermissions.canDestroyLightningRod(player)) {
						return false;
					}
					else {
						return true;
					}
				}	
				break;
			default:
				break;
			}
			block = blockBase;
			switch (block.getRelative(BlockFace.DOWN).getTypeId()) {
			case 113:
				while (block.getRelative(BlockFace.DOWN).getTypeId() == 113) {
					block = block.getRelative(BlockFace.DOWN);
				}
				block = block.getRelative(BlockFace.DOWN);
				if (block.getTypeId() == typeId && block.getData() == data) {
					if (ECPermissions.canDestroyLightningRod(player)) {
						return false;
					}
					else {
						return true;
					}
				}
				break;
			default:
				break;
			}	
		}
		switch (block.getTypeId()) { 
		case 113:
			while (block.getRelative(BlockFace.UP).getTypeId() == 113) {
				block = block.getRelative(BlockFace.UP);
			}
			block = block.getRelative(BlockFace.UP);
			if (block.getTypeId() == typeId && block.getData() == data) {
				block = blockBase;
				while (block.getRelative(BlockFace.DOWN).getTypeId() == 113) {
					block = block.getRelative(BlockFace.DOWN);
				}
				block = block.getRelative(BlockFace.DOWN);
				if (block.getTypeId() == typeId && block.getData() == data) {
					if (ECPermissions.canDestroyLightningRod(player)) {
						return false;
					}
					else {
						return true;
					}
				}
			}
			else {
				return false;
			}
		default:
			break;
		}
		return false;
	}
	
	/**
	 * Searches upward only, so the powered block must sit directly beneath the type-113 column;
	 * the end found at the top of that column is the one that gets the effects.
	 */
	public static void toggle(Block block, boolean isPowered) {
		if (!isUsed) {
			return;
		}
		if (!isPowered) {
			return;
		}
		// Play sound effect at location.
		if (useSounds) {
			block.getWorld().playEffect(block.getLocation(), Effect.CLICK2, 4);
		}
		// Find lightning rod
		switch (block.getRelative(BlockFace.UP).getTypeId()) {
		case 113:
			while (block.getRelative(BlockFace.UP).getTypeId() == 113) {
				block = block.getRelative(BlockFace.UP);
			}
			block = block.getRelative(BlockFace.UP);
			if (block.getTypeId() == typeId && block.getData() == data) {
				// Block effect on the lightning rod
				if (useEffects) {
					// The step effect uses the end block's own type id, so it follows whatever
					// typeId is configured.
					block.getWorld().playEffect(block.getLocation(), Effect.STEP_SOUND, block.getTypeId());
				}
				// Lightning effect onto lightning rod.
				if (useDamage) {
					// useDamage picks a real strike on the block above the top end; otherwise
					// strikeLightningEffect shows the strike without doing damage.
					block.getWorld().strikeLightning(block.getRelative(BlockFace.UP).getLocation());
				}
				else {
					block.getWorld().strikeLightningEffect(block.getRelative(BlockFace.UP).getLocation());
				}
				return;
			}
			break;
		default:
			break;
		}
	}
}
