/*
 * Swaps a block to type 74 when powered and to type 73 when not, doing nothing unless isUsed is
 * set. The click sound is skipped for light-post calls.
 */
package me.SynoLia.ElectriCraft;

import org.bukkit.Effect;
import org.bukkit.block.Block;

public class RedstoneOre {
	private RedstoneOre() { }
	
	public static boolean isUsed;
	
	public static boolean useSounds;
	
	public static void toggle(Block block, boolean isPowered, boolean isLightPost) {
		if (!isUsed) {
			return;
		}
		if (useSounds && !isLightPost) {
			block.getWorld().playEffect(block.getLocation(), Effect.CLICK2, 4);
		}
		if (isPowered) {
			block.setTypeId(74);
		} else if (!isPowered) {
			block.setTypeId(73);
		}
	}
}
