// Stand-in for the Bukkit API: a sign's state. Its lines reach the world on update().
package org.bukkit.block;

public class Sign extends BlockState {
	private final String[] lines;
	
	public Sign(Block block) {
		super(block);
		lines = block.getWorld().getSignLines(block);
	}
	
	public String getLine(int index) {
		return lines[index];
	}
	
	public void setLine(int index, String line) {
		lines[index] = line;
	}
	
	public org.bukkit.material.Sign getData() {
		return new org.bukkit.material.Sign(block.getTypeId(), block.getData());
	}
	
	public boolean update() {
		block.getWorld().setSignLines(block, lines);
		return true;
	}
}
