package me.SynoLia.ElectriCraft;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;

public class ECPlayerListener extends PlayerListener {

    public ElectriCraft plugin;

    ECPlayerListener(final ElectriCraft instance) {
        plugin = instance;
    }

    /**
     * Water is checked before lava, and the first match cancels the fill so a bucket cannot take
     * fluid from an active block.
     */
    public void onPlayerBucketFill(PlayerBucketFillEvent event) {
        Block block = event.getBlockClicked();
        Player player = event.getPlayer();
        if (Water.isActive(block, player)) {
            event.setCancelled(true);
        } else if (Lava.isActive(block, player)) {
            event.setCancelled(true);
        }
    }

    /**
     * Each isWalking call is tried in order until one returns true, and the later ones are then
     * skipped; the event itself is never cancelled.
     */
    public void onPlayerMove(PlayerMoveEvent event){
        Block block = event.getTo().getBlock();
        Player player = event.getPlayer();
        if(ElectricFence.isWalking(block, player)){
        }else if(Gate.isWalking(block, player)){
        }else if(Quicksand.isWalking(block, player)){
        }else if(Redstone.isWalking(block, player)){
        }
    }

}
