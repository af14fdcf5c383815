/*
 * Answers per-player permission checks for ElectriCraft actions: building each sign type,
 * destroying guarded blocks and signs, taking damage from fences, gates, quicksand and redstone,
 * lift teleporting, bucket pickup and config reload. Every check has the same form. When isUsed is
 * true it asks the shared PermissionHandler for a node named electricraft.<group>.<item>;
 * otherwise it returns whether the player is an operator. The two static fields are the only state
 * and every check reads them, so permissions must hold a handler whenever isUsed is true.
 */
package me.SynoLia.ElectriCraft;

import com.nijiko.permissions.PermissionHandler;

import org.bukkit.entity.Player;

public class ECPermissions {
	
	/**
	 * Selects the source for every check at call time; while it is false, non-operators fail all
	 * of them.
	 */
	public static boolean isUsed = false;  
	/**
	 * Read only when isUsed is true, and then by every check, so it must not be null in that case.
	 */
	public static PermissionHandler permissions;
	
	/**
	 * The class holds only static checks, so no instance is created.
	 */
	private ECPermissions() {}
	
	public static boolean canBuildBridge(Player player) {
		// Node names are passed exactly as written, all in lower case, with no wildcard or parent
		// node tried here.
		return isUsed ? permissions.has(player, "electricraft.build.bridge") : player.isOp();
	}
	
	public static boolean canBuildCube(Player player) {
		return isUsed ? permissions.has(player, "electricraft.build.cube") : player.isOp();
	}
	
	public static boolean canBuildDoor(Player player) {
		return isUsed ? permissions.has(player, "electricraft.build.door") : player.isOp();
	}
	
	public static boolean canBuildElectricFence(Player player) {
		return isUsed ? permissions.has(player, "electricraft.build.electricfence") : player.isOp();
	}
	
	public static boolean canBuildGate(Player player) {
		return isUsed ? permissions.has(player, "electricraft.build.gate") : player.isOp();
	}
	
	public static boolean canBuildLava(Player player) {
		return isUsed ? permissions.has(player, "electricraft.build.lava") : player.isOp();
	}
	
	public static boolean canBuildLift(Player player) {
		return isUsed ? permissions.has(player, "electricraft.build.lift") : player.isOp();
	}
	
	public static boolean canBuildLightSensor(Player player) {
		return isUsed ? permissions.has(player, "electricraft.build.lightsensor") : player.isOp();
	}
	
	public static boolean canBuildLightningRod(Player player) {
		return isUsed ? permissions.has(player, "electricraft.build.lightningrod") : player.isOp();
	}
	
	public static boolean canBuildProtectedSign(Player player) {
		return isUsed ? permissions.has(player, "electricraft.build.protectedsign") : player.isOp();
	}
	
	public static boolean canBuildQuicksand(Player player) {
		return isUsed ? permissions.has(player, "electricraft.build.quicksand") : player.isOp();
	}
	
	public static boolean canBuildStairs(Player player) {
		return isUsed ? permissions.has(player, "electricraft.build.stairs") : player.isOp();
	}
	
	public static boolean canBuildTimeSensor(Player player) {
		return isUsed ? permissions.has(player, "electricraft.build.timesensor") : player.isOp();
	}
	
	public static boolean canBuildTorch(Player player) {
		return isUsed ? permissions.has(player, "electricraft.build.torch") : player.isOp();
	}
	
	public static boolean canBuildVoltmeter(Player player) {
		return isUsed ? permissions.has(player, "electricraft.build.voltmeter") : player.isOp();
	}
	
	public static boolean canBuildWater(Player player) {
		return isUsed ? permissions.has(player, "electricraft.build.water") : player.isOp();
	}
	
	public static boolean canDestroyElectricFence(Player player) {
		return isUsed ? permissions.has(player, "electricraft.destroy.electricfence") : player.isOp();
	}
	
	public static boolean canDestroyLightningRod(Player player) {
		return isUsed ? permissions.has(player, "electricraft.destroy.lightningrod") : player.isOp();
	}
	
	public static boolean canDestroyProtectedSign(Player player) {
		return isUsed ? permissions.has(player, "electricraft.destroy.protectedsign") : player.isOp();
	}
	
	public static boolean canDestoryQuicksand(Player player) {
		return isUsed ? permissions.has(player, "electricraft.destroy.quicksand") : player.isOp();
	}
	
	public static boolean canDestroyUnprotectedSign(Player player) {
		return isUsed ? permissions.has(player, "electricraft.destroy.unprotectedsign") : player.isOp();
	}
	
	/**
	 * The damage checks use the same fallback, so with isUsed false only operators pass them; what
	 * passing means is decided by the callers.
	 */
	public static boolean canGetElectricFenceDamage(Player player) {
		return isUsed ? permissions.has(player, "electricraft.damage.electricfence") : player.isOp();
	}
	
	public static boolean canGetGateDamage(Player player) {
		return isUsed ? permissions.has(player, "electricraft.damage.gate") : player.isOp();
	}
	
	public static boolean canGetQuicksandDamage(Player player) {
		return isUsed ? permissions.has(player, "electricraft.damage.quicksand") : player.isOp();
	}
	
	/**
	 * Redstone damage has two separate nodes under electricraft.damage.redstone, one for hitting
	 * and one for walking, so each can be granted alone.
	 */
	public static boolean canGetRedstoneHitDamage(Player player) {
		return isUsed ? permissions.has(player, "electricraft.damage.redstone.hit") : player.isOp();
	}
	
	public static boolean canGetRedstoneWalkDamage(Player player) {
		return isUsed ? permissions.has(player, "electricraft.damage.redstone.walk") : player.isOp();
	}
	
	/**
	 * Lift teleport is a separate node from electricraft.build.lift, so a player may use lifts
	 * without being allowed to build them, or the reverse.
	 */
	public static boolean CanGetTeleportLift(Player player) {
		return isUsed ? permissions.has(player, "electricraft.teleport.lift") : player.isOp();
	}
	
	/**
	 * The bucket nodes sit under electricraft.bucket, apart from the lava and water build nodes
	 * under electricraft.build.
	 */
	public static boolean CanGetLava(Player player) {
		return isUsed ? permissions.has(player, "electricraft.bucket.lava") : player.isOp();
	}
	
	public static boolean CanGetWater(Player player) {
		return isUsed ? permissions.has(player, "electricraft.bucket.water") : player.isOp();
	}
	
	/**
	 * Config reload has the single node electricraft.reload, with the same operator fallback as
	 * every other check.
	 */
	public static boolean CanReloadConfig(Player player) {
		return isUsed ? permissions.has(player, "electricraft.reload") : player.isOp();
	}
}
