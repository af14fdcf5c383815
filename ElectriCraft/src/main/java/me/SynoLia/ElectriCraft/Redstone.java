/*
 * Damages a player who hits or walks on a type-55 block whose data value is above zero. Hit damage
 * and walk damage each have their own config flag, amount and permission check. Both methods deal
 * the damage themselves, optionally play flame and extinguish effects, and return true so the
 * caller knows damage was dealt.
 */
package me.SynoLia.ElectriCraft;

import org.bukkit.Effect;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Redstone {
	private Redstone() {
	}

	public static boolean useHitDamage;

	public static boolean useWalkDamage;

	public static boolean useEffects;

	public static boolean useSounds;

	public static boolean useRecipe;

	/**
	 * Amount handed to player.damage on a hit; walkDamage below is the matching amount for
	 * walking.
	 */
	public static short hitDamage;

	public static short walkDamage;

	public static boolean isActive(Block startBlock, Player player) {
		if (!useHitDamage) {
			return false;
		}
		if (ECPermissions.canGetRedstoneHitDamage(player)) {
			if (startBlock.getTypeId() == 55 && startBlock.getData() > 0) {
				player.damage(hitDamage);
				if (useEffects) {
					startBlock.getWorld().playEffect(startBlock.getLocation(), Effect.MOBSPAWNER_FLAMES, 4);
				}
				if (useSounds) {
					startBlock.getWorld().playEffect(startBlock.getLocation(), Effect.EXTINGUISH, 4);
				}
				return true;
			}
		}
		return false;
	}

	public static boolean isWalking(Block block, Player player) {
		if (!useWalkDamage) {
			return false;
		}
		// Cheap block checks come before the permission lookup, so the permission is only asked
		// about powered type-55 blocks.
		if (block.getTypeId() == 55 && block.getData() > 0 && ECPermissions.canGetRedstoneWalkDamage(player)) {
			player.damage(walkDamage);
			if (useEffects) {
				player.getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 4);
			}
			if (useSounds) {
				player.getWorld().playEffect(player.getLocation(), Effect.EXTINGUISH, 4);
			}
			return true;
		}
		return false;
	}
}
