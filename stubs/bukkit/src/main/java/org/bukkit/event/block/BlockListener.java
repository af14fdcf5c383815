// Stand-in for the Bukkit API: receives block events; a plug-in overrides what it handles.
package org.bukkit.event.block;

import org.bukkit.event.Listener;

public class BlockListener implements Listener {
	public void onBlockBreak(BlockBreakEvent event) {
	}
	
	public void onBlockDamage(BlockDamageEvent event) {
	}
	
	public void onBlockFromTo(BlockFromToEvent event) {
	}
	
	public void onBlockIgnite(BlockIgniteEvent event) {
	}
	
	public void onBlockPistonExtend(BlockPistonExtendEvent event) {
	}
	
	public void onBlockPistonRetract(BlockPistonRetractEvent event) {
	}
	
	public void onBlockPlace(BlockPlaceEvent event) {
	}
	
	public void onBlockRedstoneChange(BlockRedstoneEvent event) {
	}
	
	public void onSignChange(SignChangeEvent event) {
	}
}
