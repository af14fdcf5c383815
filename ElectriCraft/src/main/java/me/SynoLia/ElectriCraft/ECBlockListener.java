/*
 * Handles Bukkit block events in two ways. First, it guards blocks that the plugin's features have
 * placed or claimed, cancelling breaks, fire, piston moves and placements whenever a feature's
 * lookup reports the block. Second, it drives the features from redstone: when a power source
 * changes current, each neighbour goes to checkToggleBlocks, which picks a feature by block type
 * or sign text and switches it. Sign edits are handed to ECSign, which may refuse them.
 */
package me.SynoLia.ElectriCraft;

import java.util.Iterator;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.block.SignChangeEvent;

public class ECBlockListener extends BlockListener
{
	public ElectriCraft plugin;
	
	ECBlockListener(ElectriCraft instance)
	{
		plugin = instance;
	}
	
	/**
	 * The checks run in order and stop at the first one that reports the block, so only that
	 * handler runs; Door's, for one, also tells the player the door is active.
	 */
	public void onBlockBreak(BlockBreakEvent event)
	{
		Block block = event.getBlock();
		Player player = event.getPlayer();
		
		if(Bridge.isInBlockSet(block, player))
			event.setCancelled(true);
		else if(Cube.isInBlockSet(block, player))
			event.setCancelled(true);
		else if(Door.isInBlockSet(block, player))
			event.setCancelled(true);
		else if(Gate.isInBlockSet(block, player))
			event.setCancelled(true);
		else if(Stairs.isInBlockSet(block, player))
			event.setCancelled(true);
		else if(Torch.isInBlockSet(block))
			event.setCancelled(true);
		else if(Lava.isInBlockSet(block))
			event.setCancelled(true);
		else if(Water.isInBlockSet(block))
			event.setCancelled(true);
		else if(Chandelier.isActive(block))
			event.setCancelled(true);
		else if(ECSign.isActive(block, player))
			event.setCancelled(true);
		else if(LightningRod.isActive(block, player))
			event.setCancelled(true);
		else if(LightSensor.isInBlockSet(block));
		else if(Quicksand.isActive(block, player))
			event.setCancelled(true);
		else if(Redstone.isActive(block, player));
		else if(TimeSensor.isInBlockSet(block));
	}
	
	public void onBlockDamage(BlockDamageEvent event)
	{
		Block block = event.getBlock();
		Player player = event.getPlayer();
		
		// Only the electric fence and the gate react to block damage.
		if(ElectricFence.isActive(block, player))
			event.setCancelled(true);
		else if(Gate.isActive(block, player))
			event.setCancelled(true);
	}
	
	public void onBlockFromTo(BlockFromToEvent event)
	{
		Block block = event.getBlock();
		
		// Stops liquid from flowing out of an active lava or water block. A sign places flowing
		// water (8) or lava (10), which may settle into the still form (9, 11).
		switch(block.getTypeId())
		{
			case 8:		//WATER CASE
			case 9:		//STATIONARY WATER CASE
				if(Water.isActive(block))
					event.setCancelled(true);
				break;
			case 10:	//LAVA CASE
			case 11:	//STATIONARY LAVA CASE
				if(Lava.isActive(block))
					event.setCancelled(true);
				break;
		}
	}
	
	public void onBlockIgnite(BlockIgniteEvent event)
	{
		Block block = event.getBlock();
		
		// This is the same chain as for breaks, but it uses the lookups without a player, so no
		// one gets a message.
		if(Bridge.isInBlockSet(block))
			event.setCancelled(true);
		else if(Cube.isInBlockSet(block))
			event.setCancelled(true);
		else if(Door.isInBlockSet(block))
			event.setCancelled(true);
		else if(Gate.isInBlockSet(block))
			event.setCancelled(true);
		else if(Stairs.isInBlockSet(block))
			event.setCancelled(true);
		else if(Torch.isInBlockSet(block))
			event.setCancelled(true);
		else if(Lava.isInBlockSet(block))
			event.setCancelled(true);
		else if(Water.isInBlockSet(block))
			event.setCancelled(true);
		else if(Chandelier.isActive(block))
			event.setCancelled(true);
		else if(ECSign.isActive(block))
			event.setCancelled(true);
		else if(LightningRod.isActive(block))
			event.setCancelled(true);
		else if(Quicksand.isActive(block))
			event.setCancelled(true);
	}
	
	public void onBlockPistonExtend(BlockPistonExtendEvent event)
	{
		List<Block> blocks = event.getBlocks();
		Iterator<Block> itr = blocks.iterator();
		Block block;
		
		// The whole push is cancelled if any moved block belongs to a structure; break stops the
		// loop at the first such block.
		while(itr.hasNext())
		{
			block = itr.next();
			
			if(Bridge.isInBlockSet(block))
			{
				event.setCancelled(true);
				break;
			}
			else if(Cube.isInBlockSet(block))
			{
				event.setCancelled(true);
				break;
			}
			else if(Door.isInBlockSet(block))
			{
				event.setCancelled(true);
				break;
			}
			else if(Gate.isInBlockSet(block))
			{
				event.setCancelled(true);
				break;
			}
			else if(Stairs.isInBlockSet(block))
			{
				event.setCancelled(true);
				break;
			}
			else if(Torch.isInBlockSet(block))
			{
				event.setCancelled(true);
				break;
			}
			else if(Lava.isInBlockSet(block))
			{
				event.setCancelled(true);
				break;
			}
			else if(Water.isInBlockSet(block))
			{
				event.setCancelled(true);
				break;
			}
		}
	}
	
	public void onBlockPistonRetract(BlockPistonRetractEvent event)
	{
		// Only event.getBlock() is looked up here, unlike the extend handler, which checks every
		// moved block.
		Block block = event.getBlock();
			
		if(Bridge.isInBlockSet(block))
			event.setCancelled(true);
		else if(Cube.isInBlockSet(block))
			event.setCancelled(true);
		else if(Door.isInBlockSet(block))
			event.setCancelled(true);
		else if(Gate.isInBlockSet(block))
			event.setCancelled(true);
		else if(Stairs.isInBlockSet(block))
			event.setCancelled(true);
		else if(Torch.isInBlockSet(block))
			event.setCancelled(true);
		else if(Lava.isInBlockSet(block))
			event.setCancelled(true);
		else if(Water.isInBlockSet(block))
			event.setCancelled(true);
	}
	
	public void onBlockPlace(BlockPlaceEvent event)
	{
		Block block = event.getBlock();
		Player player = event.getPlayer();
		
		// Each build returns false to refuse the placement, and a later build is tried only if the
		// earlier ones returned true.
		if(!ElectricFence.build(block, player))
			event.setCancelled(true);
		else if(!LightningRod.build(block, player))
			event.setCancelled(true);
		else if(!Quicksand.build(block, player))
			event.setCancelled(true);
	}
	
	public void onBlockRedstoneChange(BlockRedstoneEvent event)
	{
		Block block = event.getBlock();
		
		switch(event.getBlock().getTypeId())
		{
			case 55:	//REDSTONE WIRE CASE
			case 69:	//LEVER CASE
			case 70:	//STONE PLATE CASE
			case 72:	//WOOD PLATE CASE
			case 75:	//REDSTONE TORCH OFF CASE
			case 76:	//REDSTONE TORCH ON CASE
			case 77:	//STONE BUTTON CASE
			case 93:	//REPEATER OFF CASE
			case 94:	//REPEATER ON CASE
				
				// The same event object goes to the neighbour at each of the first six entries of
				// ElectriCraft.directions, in that order.
				for(int x = 0; x < 6; x++)
					checkToggleBlocks(block.getRelative(ElectriCraft.directions[x]), event);
				
				break;
		}
	}
	
	public void onSignChange(SignChangeEvent event)
	{
		// Only signs that ECSign accepts are built, and a failed build cancels the edit.
		if(ECSign.isValidSign(event))
		{
			ECSign sign = new ECSign(event);
			
			if(!sign.build())
				event.setCancelled(true);
		}
	}
	
	public void checkToggleBlocks(Block block, BlockRedstoneEvent event)
	{
		boolean isPowered = false;
		
		// Any current above zero counts as on, and zero counts as off.
		if(event.getNewCurrent() > 0)
			isPowered = true;
		
		switch(block.getTypeId())
		{
			case 61:	//FURNACE CASE
			case 62:	//BURNING FURNACE CASE
				
				ECFurnace.toggle(block, isPowered, false);
				
				break;
			case 63:	//SIGN POST CASE
			case 68:	//WALL SIGN CASE
				
				Sign sign = (Sign) block.getState();
				
				// Signs whose second line is neither ECSign.name nor ECSign.alias are ignored.
				if(!sign.getLine(1).equals(ECSign.name) && !sign.getLine(1).equals(ECSign.alias))
				{
					break;
				}
				
				// The first feature whose isValidStartSign accepts the sign handles it. Door's
				// check also fails while Door.isUsed is off, letting the sign fall through to the
				// features after it.
				if(Bridge.isValidStartSign(sign))
				{
					new Bridge(block, isPowered);
					break;
				}
				
				if(Cube.isValidStartSign(sign))
				{
					new Cube(block, isPowered);
					break;
				}
				
				if(Door.isValidStartSign(sign))
				{
					new Door(block, isPowered);
					break;
				}
				
				if(Gate.isValidStartSign(sign))
				{
					new Gate(block, isPowered);
					break;
				}
				
				if(Stairs.isValidStartSign(sign))
				{
					new Stairs(block, isPowered);
					break;
				}
				
				if(TimeSensor.isValidStartSign(sign))
				{
					// A sensor changes the current that the event passes on, so the neighbours
					// handled after it and the wire itself get what it returns.
					event.setNewCurrent(TimeSensor.toggle(sign, event.getNewCurrent()));
					break;
				}
				
				if(Torch.isValidStartSign(sign))
				{
					new Torch(block, isPowered);
					break;
				}
				
				if(Lava.isValidStartSign(sign))
				{
					new Lava(block, isPowered);
					break;
				}
				
				if(Lift.isValidStartSign(sign))
				{
					new Lift(block, isPowered);
					break;
				}
				
				if(LightSensor.isValidStartSign(sign))
				{
					event.setNewCurrent(LightSensor.toggle(sign, event.getNewCurrent()));
					break;
				}
				
				// Voltmeter is given the raw current rather than the on/off flag.
				if(Voltmeter.isValidStartSign(sign))
				{
					Voltmeter.toggle(block, event.getNewCurrent());
					break;
				}
				
				if(Water.isValidStartSign(sign))
				{
					new Water(block, isPowered);
					break;
				}
				
				break;
			case 73:	//REDSTONE ORE CASE
			case 74:	//GLOWING REDSTONE ORE CASE
				
				RedstoneOre.toggle(block, isPowered, false);
				
				break;
			case 86:	//PUMPKIN CASE
			case 91:	//JACK O LANTERN CASE
				
				Pumpkin.toggle(block, isPowered, false);
				
				break;
			case 87:	//NETHERRACK CASE
				
				Netherrack.toggle(block, isPowered, false);
				
				break;
			case 89:	//GLOWSTONE CASE
				
				Glowstone.toggle(block, isPowered, false);
				
				break;
			default:
				
				// Custom glowstone and lightning rod blocks are matched on both the type id and
				// the data held by those classes. Any other block may start a light post, and a
				// block that matches nothing goes to ECPainting.
				if(block.getTypeId() == Glowstone.typeId && block.getData() == Glowstone.data)
				{
					Glowstone.toggle(block, isPowered, false);
					
					break;
				}
				else if(block.getTypeId() == LightningRod.typeId && block.getData() == LightningRod.data)
				{
					LightningRod.toggle(block, isPowered);
					
					break;
				}
				else if(LightPost.isValidStartBlock(block))
				{
					new LightPost(block, isPowered);
					
					break;
				}
				else
					ECPainting.toggle(block, isPowered);
		}
	}
}
