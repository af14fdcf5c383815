/*
 * Spreads a power state through connected fence blocks: toggle starts at one block, checks its six
 * neighbors, recurses into type-85 fences and hands each other recognised neighbor to that class's
 * static toggle with isLightPost true. Each LightPost instance fixes isPowered for one whole pass
 * and keeps blockSet as the chain of blocks currently being visited.
 */
package me.SynoLia.ElectriCraft;

import java.util.HashSet;

import org.bukkit.Effect;
import org.bukkit.block.Block;

public class LightPost {
	
	public static boolean isUsed = false;
	public static boolean useSounds = false;
	/**
	 * Holds only the blocks on the current recursion chain; each toggle call adds its base on
	 * entry and removes it on exit, so a fence never recurses back into one of its ancestors.
	 */
	private HashSet<Block> blockSet = new HashSet<Block>();
	private boolean isPowered;
	
	public LightPost(Block block, boolean isPowered) {
		this.isPowered = isPowered;
		toggle(block);
		if (useSounds) { // Play sound effect at location.
			block.getWorld().playEffect(block.getLocation(), Effect.CLICK2, 4);
		}
	}
	
	public static boolean isValidStartBlock (Block block) {
		if (!isUsed) {
			return false;
		}
		if (block.getTypeId() == 0) {
			return false;
		}
		for (int x = 0; x < 6; x++) {
			switch (block.getRelative(ElectriCraft.directions[x]).getTypeId()) {
			case 85:
				return true;
			default:
				break;
			}
		}
		return false;
	}
	
	public void toggle(Block blockBase) {
		if (!blockSet.contains(blockBase)) {
			blockSet.add(blockBase);
		}
		for (int x = 0; x < 6; x++) {
			Block block = blockBase.getRelative(ElectriCraft.directions[x]);
			if (!blockSet.contains(block)) {
				switch (block.getTypeId()) {
				case 61:
					// Furnace
				case 62:
					// Burning Furnace
					ECFurnace.toggle(block, isPowered, true);
					break;
				case 73:
					// Redstone Ore
				case 74:
					// Glowing Redstone Ore
					RedstoneOre.toggle(block, isPowered, true);
					break;
				case 85:
					// Fence
					toggle(block);
					break;
				case 86:
					// Pumpkin
				case 91:
					// Jack 'O' Lantern
					Pumpkin.toggle(block, isPowered, true);
					break;
				case 87:
					Netherrack.toggle(block, isPowered, true);
					break;
				case 89:
					// Glowstone
					Glowstone.toggle(block, isPowered, true);
					break;
				default:
					// Blocks outside the fixed cases are matched against the configured type and
					// data of Glowstone and Chandelier; a type match with different data is left
					// unchanged.
					if (block.getTypeId() == Glowstone.typeId && block.getData() == Glowstone.data) {
						Glowstone.toggle(block, isPowered, true);
					}
					else if (block.getTypeId() == Chandelier.typeId && block.getData() == Chandelier.data) {
						Chandelier.toggle(block, isPowered);
					}
					break;
				}
			}
		}
		if (blockSet.contains(blockBase)) {
			blockSet.remove(blockBase);
		}
	}
}
