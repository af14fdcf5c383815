// Stand-in for the Bukkit API: a furnace's state. Burn and cook time are written straight to the world.
package org.bukkit.block;

public class Furnace extends BlockState {
	public Furnace(Block block) {
		super(block);
	}
	
	/**
	 * Written at once; Bukkit's snapshot needs update() first.
	 */
	public void setBurnTime(short burnTime) {
		block.getWorld().setFurnaceTime(block, 0, burnTime);
	}
	
	public void setCookTime(short cookTime) {
		block.getWorld().setFurnaceTime(block, 1, cookTime);
	}
}
