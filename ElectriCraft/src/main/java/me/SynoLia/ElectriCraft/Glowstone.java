/*
 * Swaps a block between type 89 when powered and the configured off type and data when not; the
 * post flag only silences the click.
 */
package me.SynoLia.ElectriCraft;

import org.bukkit.Effect;
import org.bukkit.block.Block;

public class Glowstone
{
	public static boolean isUsed = false;
	
	public static boolean useSounds = false;
	
	/**
	 * Off state written back when power drops; the powered type is fixed at 89.
	 */
	public static int typeId = 0;
	public static byte data = 0;
	
	private Glowstone() {}
	
	public static void toggle(Block block, boolean isPowered, boolean isPost)
	{
		if (!isUsed) { return; }																	// Is being used
		
		if (Glowstone.useSounds && !isPost)															// Use sounds and !Lamp Post?
		{
			block.getWorld().playEffect(block.getLocation(), Effect.CLICK2, 4);
		}
		
		if (isPowered)
		{
			block.setTypeId(89);																	// Glowstone on
		}
		else if (!isPowered)
		{
			block.setTypeId(Glowstone.typeId);														// Glowstone off
			block.setData(Glowstone.data);
		}
	}
}
