package me.SynoLia.ElectriCraft;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Routes player events to the feature classes. Each handler stops at the first feature that claims
 * the event.
 */
public class ECPlayerListener extends PlayerListener {

	public ElectriCraft plugin;
	
	ECPlayerListener(ElectriCraft instance) {
		plugin = instance;
	}
	
	//Water/Lava Pickup
	public void onPlayerBucketFill(PlayerBucketFillEvent event) {
		// Water (8, 9) is checked only by Water and lava (10, 11) only by Lava.
		Block block = event.getBlockClicked();
		Player player = event.getPlayer();
		
		// A true result from isActive cancels the fill, so the bucket cannot take liquid from an
		// active block.
		if((block.getTypeId() == 8 || block.getTypeId() == 9) && Water.isActive(block,player)) {
			event.setCancelled(true);
			return;
		}
		
		if((block.getTypeId() == 10 || block.getTypeId() == 11) && Lava.isActive(block, player)) {
			event.setCancelled(true);
			return;
		}
	}
	
	// ElectricFence, Gate, Quicksand and Redstone Walking Functions
	public void onPlayerMove(PlayerMoveEvent event) {
		// The check uses the destination block, not the origin, so effects apply where the player
		// lands.
		Block block = event.getTo().getBlock();
		Player player = event.getPlayer();
		
		//Electric Fence
		if(ElectricFence.isWalking(block, player)) {
			return;
		}
		
		//Gate
		if(Gate.isWalking(block, player)) {
			return;
		}
		
		//Quicksand Walking
		if(Quicksand.isWalking(block, player)){
			return;
		}
		
		//Redstone Walking
		if(Redstone.isWalking(block, player)) {
			return;
		}
	}
}
