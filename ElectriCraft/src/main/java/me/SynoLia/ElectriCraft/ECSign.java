package me.SynoLia.ElectriCraft;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;

public class ECSign {
	
	public static String name = "[ElectriCraft]";
	public static String alias = "[EC]";
	public static boolean useProtected = false;
	private org.bukkit.material.Sign mat;
	private SignChangeEvent event;
	private Player player;
	
	/**
	 * The cast needs the event block's data to be sign material; the facing read from it here is
	 * what calcDirection checks.
	 */
	public ECSign(SignChangeEvent signEvent) {
		event = signEvent;
		mat = (org.bukkit.material.Sign) event.getBlock().getState().getData();
		player = signEvent.getPlayer();
	}
	
	public boolean build() {
		if (!calcDirection())
			return false;
		if (!isValidProtectedSign())
			return false;
		if (!isValidSign())
			return false;
		return true;
	}
	
	/**
	 * Only the four cardinal facings pass; a sign post turned to an in-between facing such as
	 * NORTH_EAST is rejected.
	 */
	public boolean calcDirection() {
		switch (mat.getFacing()) {
			case NORTH:
			case EAST:
			case SOUTH:
			case WEST:
				return true;
			default:
				player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
						+ " Invalid Sign Direction!");
				return false;
		}
	}
	
	// Base Sign Search (Active Check)
	public static boolean isActive(Block baseBlock) {
		// Returns true when the block is itself a matching sign or has one in the six directions;
		// the first match ends the search.
		BlockFace startDirection;
		Sign sign;
		switch (baseBlock.getTypeId()) {
			case 63:
			case 68:
				sign = (Sign) baseBlock.getState();
				if (sign.getLine(1).equals(ECSign.name) || sign.getLine(1).equals(ECSign.alias))
					return true;
				break;
		}
		// Adjacent Sign Search (Active Check)
		for (int x = 0; x < 6; x++) {
			// A sign post is only looked for at index 0 and a wall sign only at indices 2 to 5, so
			// the order of ElectriCraft.directions decides which neighbours are searched for each
			// kind.
			Block block = baseBlock.getRelative(ElectriCraft.directions[x]);
			switch (block.getTypeId()) {
				case 63: // SignPost Check
					if (x != 0) // Quick Check (Theres Only One)
						continue;
					sign = (Sign) block.getState();
					if (sign.getLine(1).equals(ECSign.name) || sign.getLine(1).equals(ECSign.alias))
						return true;
					// break leaves only the switch, so a non-matching sign lets the loop go on to
					// the next neighbour.
					break;
				case 68:
					if (x < 2) // Quick Check (Theres Only Four)
						continue;
					switch (block.getData()) { // Wall sign data to direction
						case 2:
							startDirection = BlockFace.WEST;
							break;
						case 3:
							startDirection = BlockFace.EAST;
							break;
						case 4:
							startDirection = BlockFace.SOUTH;
							break;
						case 5:
							startDirection = BlockFace.NORTH;
							break;
						default:
							// A wall sign with any other data value ends the whole search with
							// false, so later neighbours are never checked.
							return false;
					}
					sign = (Sign) block.getState();
					// Either name counts only when the sign hangs on this block.
					if ((sign.getLine(1).equals(ECSign.name)
							|| sign.getLine(1).equals(ECSign.alias))
							&& ElectriCraft.directions[x].getOppositeFace() == startDirection)
						return true;
					break;
			}
		}
		return false;
	}
	
	// Base Sign Search (Active Check)
	public static boolean isActive(Block baseBlock, Player player) {
		// Same search as isActive(Block), but the answer means the player is blocked. It is true
		// when a matching sign refuses the player, and false when the first matching sign allows
		// them or none is found. Each refusal also sends the player the reason.
		BlockFace startDirection;
		Sign sign;
		switch (baseBlock.getTypeId()) {
			case 63:
			case 68:
				sign = (Sign) baseBlock.getState();
				if (sign.getLine(1).equals(ECSign.name) || sign.getLine(1).equals(ECSign.alias)) {
					// Without the unprotected-sign destroy permission, the player is blocked by
					// any matching sign, owned or not.
					if (!ECPermissions.canDestroyUnprotectedSign(player)) {
						player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
								+ " Unprotected Sign Restricted!");
						return true;
					}
					if (!ECPermissions.canDestroyProtectedSign(player)
							&& !sign.getLine(0).equals(player.getName())
							&& !sign.getLine(0).equals("")) {
						player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
								+ " Protected By " + sign.getLine(0) + "!");
						return true;
					}
					// Returns at once, so any other signs around the block are not consulted.
					return false;
				}
				break;
		}
		// Adjacent Sign Search (Active Check)
		for (int x = 0; x < 6; x++) {
			Block block = baseBlock.getRelative(ElectriCraft.directions[x]);
			switch (block.getTypeId()) {
				case 63: // SignPost Check
					if (x != 0) // Quick Check (Theres Only One)
						continue;
					sign = (Sign) block.getState();
					if (sign.getLine(1).equals(ECSign.name) || sign.getLine(1).equals(ECSign.alias)) {
						// The adjacent sign post and wall sign branches apply the same two
						// permission rules, in the same order, as the base block.
						if (!ECPermissions.canDestroyUnprotectedSign(player)) {
							player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
									+ " Unprotected Sign Restricted!");
							return true;
						}
						if (!ECPermissions.canDestroyProtectedSign(player)
								&& (!sign.getLine(0).equals(player.getName()) && !sign.getLine(0)
										.equals(""))) {
							player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
									+ " Protected By " + sign.getLine(0) + "!");
							return true;
						}
						return false;
					}
					break;
				case 68:
					if (x < 2) // Quick Check (Theres Only Four)
						continue;
					switch (block.getData()) { // Wall sign data to direction
						case 2:
							startDirection = BlockFace.WEST;
							break;
						case 3:
							startDirection = BlockFace.EAST;
							break;
						case 4:
							startDirection = BlockFace.SOUTH;
							break;
						case 5:
							startDirection = BlockFace.NORTH;
							break;
						default:
							// As in isActive(Block), an unknown wall sign data value ends the
							// search, returning false, the same answer an allowed player gets.
							return false;
					}
					sign = (Sign) block.getState();
					if ((sign.getLine(1).equals(ECSign.name)
							|| sign.getLine(1).equals(ECSign.alias)) && ElectriCraft.directions[x]
									.getOppositeFace() == startDirection) {
						if (!ECPermissions.canDestroyUnprotectedSign(player)) {
							player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
									+ " Unprotected Sign Restricted!");
							return true;
						}
						if (!ECPermissions.canDestroyProtectedSign(player)
								&& (!sign.getLine(0).equals(player.getName()) && !sign.getLine(0)
										.equals(""))) {
							player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
									+ " Protected By " + sign.getLine(0) + "!");
							return true;
						}
						return false;
					}
					break;
			}
		}
		return false;
	}
	
	public static boolean isValidSign(SignChangeEvent event) {
		if (event.getLine(1).equals(ECSign.name) || event.getLine(1).equals(ECSign.alias))
			return true;
		return false;
	}
	
	// Check Sign Options
	private boolean isValidSign() {
		// Bridge
		if (Bridge.isUsed
				&& (event.getLine(2).equals("Bridge Up") || event.getLine(2).equals("Bridge Down") || event
						.getLine(2).equals("Bridge"))) {
			if (ECPermissions.canBuildBridge(player)) {
				player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Bridge Sign Built!");
				return true;
			}
			player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
					+ " Bridge Sign Restricted!");
			return false;
		}
		// Cube
		if (Cube.isUsed && event.getLine(2).equals("Cube")) {
			if (ECPermissions.canBuildCube(player)) {
				String[] values = event.getLine(3).split(" ");
				if (values.length != 4) {
					player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
							+ " Invalid Sign Values!");
					return false;
				}
				player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Cube Sign Built!");
				return true;
			}
			player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Cube Sign Restricted!");
			return false;
		}
		// Door
		if (Door.isUsed
				&& (event.getLine(2).equals("Door Up") || event.getLine(2).equals("Door Down") || event
						.getLine(2).equals("Door"))) {
			if (ECPermissions.canBuildDoor(player)) {
				player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Door Sign Built!");
				return true;
			}
			player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Door Sign Restricted!");
			return false;
		}
		// "Gate Sign";
		if (Gate.isUsed && event.getLine(2).equals("Gate")) {
			if (ECPermissions.canBuildGate(player)) {
				player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Gate Sign Built!");
				return true;
			}
			player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Gate Sign Restricted!");
			return false;
		}
		// Lava
		if (Lava.isUsed && (event.getLine(2).equals("Lava Up") || event.getLine(2).equals("Lava Down"))) {
			if (ECPermissions.canBuildLava(player)) {
				player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Lava Sign Built!");
				return true;
			}
			player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Lava Sign Restricted!");
			return false;
		}
		// Lift
		if (Lift.isUsed && (event.getLine(2).equals("Lift Up") || event.getLine(2).equals("Lift Down"))) {
			if (ECPermissions.canBuildLift(player)) {
				String[] values = event.getLine(3).split(" ");
				if (values.length != 1) {
					player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
							+ " Invalid Sign Values!");
					return false;
				}
				player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Lift Sign Built!");
				return true;
			}
			player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Lift Sign Restricted!");
			return false;
		}
		// Light Sensor
		if (LightSensor.isUsed && event.getLine(2).equals("Light Sensor")) {
			if (ECPermissions.canBuildLightSensor(player)) {
				// Line 3 holds one value, the lowest light level that passes the current.
				String[] values = event.getLine(3).split(" ");
				if (values.length != 1) {
					player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
							+ " Invalid Sign Values!");
					return false;
				}
				player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
						+ " Light Sensor Sign Built!");
				return true;
			}
			player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
					+ " Light Sensor Sign Restricted!");
			return false;
		}
		// Stairs
		if (Stairs.isUsed
				&& (event.getLine(2).equals("Stairs Up") || event.getLine(2).equals("Stairs Down") || event
						.getLine(2).equals("Stairs"))) {
			if (ECPermissions.canBuildStairs(player)) {
				player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
						+ " Stair Sign Built!");
				return true;
			}
			player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
					+ " Stair Sign Restricted!");
			return false;
		}
		// Time Sensor
		if (TimeSensor.isUsed && event.getLine(2).equals("Time Sensor")) {
			if (ECPermissions.canBuildTimeSensor(player)) {
				// Line 3 holds two values, the start and end of the time window.
				String[] values = event.getLine(3).split(" ");
				// "0 12000" gives two parts and passes. Trailing empty parts are dropped by split,
				// so "0 " gives one part and fails.
				if (values.length != 2) {
					player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
							+ " Invalid Sign Values!");
					return false;
				}
				player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
						+ " Time Sensor Sign Built!");
				return true;
			}
			player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
					+ " Time Sensor Sign Restricted!");
			return false;
		}
		// Torch
		if (Torch.isUsed && event.getLine(2).equals("Torch")) {
			if (ECPermissions.canBuildTorch(player)) {
				player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Torch Sign Built!");
				return true;
			}
			player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
					+ " Torch Sign Restricted!");
			return false;
		}
		// Voltmeter
		if (Voltmeter.isUsed && event.getLine(2).equals("Voltmeter")) {
			if (ECPermissions.canBuildVoltmeter(player)) {
				player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
						+ " Voltmeter Sign Built!");
				event.setLine(3, "...............");
				return true;
			}
			player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
					+ " Voltmeter Sign Restricted!");
			return false;
		}
		// Water
		if (Water.isUsed && (event.getLine(2).equals("Water Up") || event.getLine(2).equals("Water Down"))) {
			if (ECPermissions.canBuildWater(player)) {
				player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Water Sign Built!");
				return true;
			}
			player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Water Sign Restricted!");
			return false;
		}
		// "Invalid Sign Name"
		player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Invalid Sign Name!");
		return false;
	}
	
	private boolean isValidProtectedSign() {
		if (useProtected && event.getLine(0).equals("Protected")) {
			if (ECPermissions.canBuildProtectedSign(player)) {
				// The player's name replaces "Protected"; isActive(Block, Player) later compares
				// this line with the name of the player who hits the sign.
				event.setLine(0, player.getName());
				player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
						+ " Protected Sign Built!");
				return true;
			}
			player.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE
					+ " Protected Sign Restricted!");
			return false;
		}
		// Any other line 0 is cleared, so only a protected sign names an owner.
		event.setLine(0, "");
		return true;
	}
}
