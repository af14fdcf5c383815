/*
 * Switches a furnace from redstone. Power turns the block into the burning furnace (62); losing
 * power sets its burn and cook times to 1 instead of changing the type. isLightPost skips the
 * click.
 */
package me.SynoLia.ElectriCraft;

import org.bukkit.Effect;
import org.bukkit.block.Block;
import org.bukkit.block.Furnace;

public class ECFurnace
{
	public static boolean isUsed, useSounds;
	
	private ECFurnace() {}
	
	public static void toggle(Block block, boolean isPowered, boolean isLightPost)
	{
		if(!isUsed)
			return;
		
		if(useSounds && !isLightPost)
			block.getWorld().playEffect(block.getLocation(), Effect.CLICK2, 4);
		
		if(isPowered)
			block.setTypeId(62);
		else if(!isPowered)
		{
			Furnace furnace = (Furnace) block.getState();
			furnace.setBurnTime((short) 1);
			furnace.setCookTime((short) 1);
		}
	}
}
