/*
 * Cycles the art of nearby paintings each time the block is powered. Losing power or a disabled
 * feature changes nothing, and every path returns false.
 */
package me.SynoLia.ElectriCraft;

import org.bukkit.Art;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Painting;

public class ECPainting
{
	public static boolean isUsed;
	
	public static boolean toggle(Block block, boolean isPowered)
	{
		if(!isUsed)
			return false;
		
		if(!isPowered)
			return false;
		
		Entity[] entities = block.getChunk().getEntities();
		
		for(int x = 0; x < entities.length; x++)
			if(entities[x] instanceof Painting)
			{
				Painting painting = (Painting) entities[x];
				
				// Only paintings in the block's chunk within 2 blocks change. The id wraps: for
				// the last art, id + 1 reaches Art.values().length and becomes 0.
				if(painting.getLocation().distance(block.getLocation()) < 2)
					if(painting.getArt().getId() + 1 >= Art.values().length)
						painting.setArt(Art.getById(0));
					else
						painting.setArt(Art.getById(painting.getArt().getId() + 1));
			}
		
		return false;
	}
}
