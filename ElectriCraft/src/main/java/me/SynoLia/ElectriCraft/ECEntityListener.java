/*
 * Keeps explosions from destroying blocks that the plugin's features claim. Each block in the
 * blast list that any lookup reports is collected, and then all of them are removed from the list,
 * so the rest of the explosion goes ahead.
 */
package me.SynoLia.ElectriCraft;

import java.util.ArrayList;
import java.util.Iterator;

import org.bukkit.block.Block;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityListener;

public class ECEntityListener extends EntityListener
{
	public ElectriCraft plugin;
	
	ECEntityListener(ElectriCraft instance)
	{
		plugin = instance;
	}
	
	public void onEntityExplode(EntityExplodeEvent event)
	{
		// Blocks are collected here and removed after the loop, because removing them from
		// blockList while its iterator is running would break the iteration.
		ArrayList<Block> blocks = new ArrayList<Block>();
		Iterator<Block> itr = event.blockList().iterator();
		Block block;
		
		while(itr.hasNext())
		{
			block = itr.next();
			
			if(Bridge.isInBlockSet(block))
				blocks.add(block);
			
			if(Cube.isInBlockSet(block))
				blocks.add(block);
			
			if(Door.isInBlockSet(block))
				blocks.add(block);
			
			if(Gate.isInBlockSet(block))
				blocks.add(block);
			
			if(Stairs.isInBlockSet(block))
				blocks.add(block);
			
			if(Torch.isInBlockSet(block))
				blocks.add(block);
			
			if(Lava.isInBlockSet(block))
				blocks.add(block);
			
			if(Water.isInBlockSet(block))
				blocks.add(block);
			
			if(ECSign.isActive(block))
				blocks.add(block);
			
			if(ElectricFence.isActive(block))
				blocks.add(block);
			
			if(LightningRod.isActive(block))
				blocks.add(block);
			
			if(Quicksand.isActive(block))
				blocks.add(block);
		}
		
		event.blockList().removeAll(blocks);
	}
}
