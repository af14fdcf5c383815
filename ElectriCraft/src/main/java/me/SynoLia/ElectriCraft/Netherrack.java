/*
 * Places a type-51 block on top when powered and the space above is type 0, and clears it back to
 * type 0 when unpowered; any other block above is left untouched, and no click plays for
 * light-post calls.
 */
package me.SynoLia.ElectriCraft;

import org.bukkit.Effect;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public class Netherrack {
	
	public static boolean isUsed = false;
	public static boolean useSounds = false;
	
	private Netherrack() {
		
	}
	
	public static void toggle(Block block, boolean isPowered, boolean isLightPost) {
		if (!isUsed) {
			return;
		}
		// Play sound effect at location.
		if (useSounds && !isLightPost) {
			block.getWorld().playEffect(block.getLocation(), Effect.CLICK2, 4);
		}
		if (isPowered && block.getRelative(BlockFace.UP).getTypeId() == 0) {
			block.getRelative(BlockFace.UP).setTypeId(51);
		}
		else if (!isPowered && block.getRelative(BlockFace.UP).getTypeId() == 51) {
			block.getRelative(BlockFace.UP).setTypeId(0);
		}
	}
}
