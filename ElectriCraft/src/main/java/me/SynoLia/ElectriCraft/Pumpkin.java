/*
 * Swaps the block to type 91 when powered and back to type 86 when not, with a click first unless
 * the call comes from a light post.
 */
package me.SynoLia.ElectriCraft;

import org.bukkit.Effect;
import org.bukkit.block.Block;

public class Pumpkin {
	
	public static boolean isUsed = false;
	public static boolean useSounds = false;
	
	private Pumpkin() {
		
	}
	
	public static void toggle(Block block, boolean isPowered, boolean isLightPost) {
		if (!isUsed) {
			return;
		}
		// Play sound effect at location.
		if (useSounds && !isLightPost) {
			block.getWorld().playEffect(block.getLocation(), Effect.CLICK2, 4);
		}
		if (isPowered) {
			block.setTypeId(91);
		}
		else if (!isPowered) {
			block.setTypeId(86);
		}
	}
}
