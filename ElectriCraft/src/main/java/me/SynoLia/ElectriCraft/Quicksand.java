/*
 * Recognizes a vertical column of one type-55 block under two type-88 blocks. When isUsed is set,
 * it decides whether a player may build the column, whether breaking part of it must be blocked,
 * and whether a player standing on it sinks. Each check reaches up or down from the given block
 * with getRelative offsets, so any block of the column leads to the same structure. For isActive,
 * the block just below the column does too. The column only counts as active when the type-55
 * block's data value is above zero.
 */
package me.SynoLia.ElectriCraft;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

public class Quicksand {
	private Quicksand() {
	}

	/**
	 * Master switch: when false, build allows everything, both isActive overloads report false and
	 * isWalking does nothing.
	 */
	public static boolean isUsed;

	public static boolean useSounds;

	/**
	 * Returns false only to veto a block that completes the column when the player lacks the build
	 * permission. Every other case returns true and sends no message, including an incomplete
	 * column or an unrelated type.
	 */
	public static boolean build(Block startBlock, Player player) {
		if (!isUsed) {
			return true;
		}
		switch (startBlock.getTypeId()) {
		// The given block is the base, so both blocks one and two above must be type 88.
		case 55:
			if (startBlock.getRelative(BlockFace.UP).getTypeId() == 88 && startBlock.getRelative(0, 2, 0).getTypeId() == 88) {
				if (ECPermissions.canBuildQuicksand(player)) {
					player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Quicksand Built!");
				} else {
					player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Quicksand Restricted!");
					return false;
				}
			}
			break;
		case 88:
			// The given block is the middle of the column, with type 88 above and the type-55 base
			// just below.
			if (startBlock.getRelative(BlockFace.UP).getTypeId() == 88 && startBlock.getRelative(BlockFace.DOWN).getTypeId() == 55) {
				if (ECPermissions.canBuildQuicksand(player)) {
					player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Quicksand Built!");
				} else {
					player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Quicksand Restricted!");
					return false;
				}
			} else if (startBlock.getRelative(BlockFace.DOWN).getTypeId() == 88 && startBlock.getRelative(0, -2, 0).getTypeId() == 55) {
				if (ECPermissions.canBuildQuicksand(player)) {
					player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Quicksand Built!");
				} else {
					player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Quicksand Restricted!");
					return false;
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * True when the block belongs to a powered column or sits directly under its base; the default
	 * branch looks one block lower so the supporting block counts too. For example, a stone block
	 * at y=10 returns true if y=11 is type 55 with data 1 and y=12 and y=13 are type 88.
	 */
	public static boolean isActive(Block block) {
		if (!isUsed) {
			return false;
		}
		switch (block.getTypeId()) {
		case 55:
			if (block.getData() > 0 && block.getRelative(BlockFace.UP).getTypeId() == 88 && block.getRelative(0, 2, 0).getTypeId() == 88) {
				return true;
			}
			break;
		case 88:
			if (block.getRelative(BlockFace.DOWN).getTypeId() == 88 && block.getRelative(0, -2, 0).getTypeId() == 55 && block.getRelative(0, -2, 0).getData() > 0) {
				return true;
			} else if (block.getRelative(BlockFace.UP).getTypeId() == 88 && block.getRelative(BlockFace.DOWN).getTypeId() == 55 && block.getRelative(BlockFace.DOWN).getData() > 0) {
				return true;
			}
			break;
		default:
			if (block.getRelative(BlockFace.UP).getTypeId() == 55 && block.getRelative(BlockFace.UP).getData() > 0 && block.getRelative(0, 2, 0).getTypeId() == 88 && block.getRelative(0, 3, 0).getTypeId() == 88) {
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * Uses the same shape tests as isActive(Block), but a matched powered column yields true only
	 * when the player lacks the destroy permission. A true result therefore means this player may
	 * not break the block.
	 */
	public static boolean isActive(Block startBlock, Player player) {
		if (!isUsed) {
			return false;
		}
		switch (startBlock.getTypeId()) {
		case 55:
			if (startBlock.getData() > 0 && startBlock.getRelative(BlockFace.UP).getTypeId() == 88 && startBlock.getRelative(0, 2, 0).getTypeId() == 88) {
				if (ECPermissions.canDestoryQuicksand(player)) {
					return false;
				} else {
					return true;
				}
			}
			break;
		case 88:
			if (startBlock.getRelative(BlockFace.DOWN).getTypeId() == 88 && startBlock.getRelative(0, -2, 0).getTypeId() == 55 && startBlock.getRelative(0, -2, 0).getData() > 0) {
				if (ECPermissions.canDestoryQuicksand(player)) {
					return false;
				} else {
					return true;
				}
			} else if (startBlock.getRelative(BlockFace.UP).getTypeId() == 88 && startBlock.getRelative(BlockFace.DOWN).getTypeId() == 55 && startBlock.getRelative(BlockFace.DOWN).getData() > 0) {
				if (ECPermissions.canDestoryQuicksand(player)) {
					return false;
				} else {
					return true;
				}
			}
			break;
		default:
			if (startBlock.getRelative(BlockFace.UP).getTypeId() == 55 && startBlock.getRelative(BlockFace.UP).getData() > 0 && startBlock.getRelative(0, 2, 0).getTypeId() == 88 && startBlock.getRelative(0, 3, 0).getTypeId() == 88) {
				if (ECPermissions.canDestoryQuicksand(player)) {
					return false;
				} else {
					return true;
				}
			}
			break;
		}
		return false;
	}

	/**
	 * Expects the block whose lower neighbours are a type-88 block and then a powered type-55
	 * block. A player with the damage permission is moved down and true is returned.
	 */
	public static boolean isWalking(Block startBlock, Player player) {
		if (!isUsed) {
			return false;
		}
		// Permission is checked first, so a player without it is never moved and hears no effects.
		if (ECPermissions.canGetQuicksandDamage(player)) {
			if (startBlock.getRelative(BlockFace.DOWN).getTypeId() == 88 && startBlock.getRelative(0, -2, 0).getTypeId() == 55 && startBlock.getRelative(0, -2, 0).getData() > 0) {
				Location location = player.getLocation();
				// Only Y changes, by two blocks; x, z and facing come from the player's current
				// location.
				location.setY(location.getY() - 2);
				player.teleport(location);
				if (useSounds) {
					player.getWorld().playEffect(player.getLocation(), Effect.BLAZE_SHOOT, 4);
					player.getWorld().playEffect(player.getLocation(), Effect.EXTINGUISH, 4);
				}
				return true;
			}
		}
		return false;
	}
}
