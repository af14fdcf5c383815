package me.SynoLia.ElectriCraft;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Every lift shares these static flags and limits; maxLength bounds the end-sign search and
 * maxRadius the player radius.
 */
public class Lift {
	
	public static boolean isUsed = false;
	public static boolean useEffects = false;
	public static boolean useSounds = false;
	public static short maxLength;
	public static short maxRadius;
	private boolean isPowered;
	private short radius;
	private Block startSign;
	private Block endSign;
	private BlockFace startDirection;
	
	/**
	 * The lift fires once on construction, and only when a matching end sign was found.
	 */
	public Lift(Block startSign, boolean isPowered) {
		this.startSign = startSign;
		this.isPowered = isPowered;
		if (build()) {
			toggle();
		}
	}
	
	private boolean build() {
		calcLength();
		if (!calcDirection()) {
			return false;
		}
		if (!isValidEndSign()) {
			return false;
		}
		return true;
	}
	
	private boolean calcDirection() {
		Sign sign = (Sign) startSign.getState();
		if (sign.getLine(2).endsWith("Up")) {
			startDirection = BlockFace.UP;
		}
		else if (sign.getLine(2).endsWith("Down")) {
			startDirection = BlockFace.DOWN;
		}
		else {
			return false;
		}
		return true;
	}
	
	/**
	 * Radius comes from line 3. Unparsable text or a value below 1 gives 2, and anything above
	 * maxRadius is capped. Example: "abc" or "0" gives 2; "40" with maxRadius 20 gives 20.
	 */
	public void calcLength() {
		Sign sign = (Sign) startSign.getState();
		try {
			radius = Short.parseShort(sign.getLine(3));
		} catch (NumberFormatException e) {
			radius = 2;
		}
		if (radius < 1) {
			radius = 2;
		}
		if (radius > maxRadius) {
			radius = maxRadius;
		}
	}
	
	/**
	 * Only the prefix is checked, so a plain "Lift" sign passes here but fails build(), which
	 * needs "Up" or "Down" at the end.
	 */
	public static boolean isValidStartSign (Sign sign) {
		if (!isUsed) {
			return false;
		}
		if (sign.getLine(2).startsWith("Lift")) {
			return true;
		}
		return false;
	}
	
	private boolean isValidEndSign() {
		endSign = startSign;
		// Checks at most maxLength - 1 blocks past the start, and reads only types 63 and 68 as
		// signs. A sign whose line 2 is "Lift" or the opposite direction ends the lift.
		for (short count = 1; count < maxLength; count++) {
			endSign = endSign.getRelative(startDirection);
			if (endSign.getTypeId() == 63 || endSign.getTypeId() == 68) {
				Sign sign = (Sign) endSign.getState();
				if (sign.getLine(1).equals(ECSign.name) || sign.getLine(1).equals(ECSign.alias)) {
					switch (startDirection) {
					case UP:
						if (sign.getLine(2).equals("Lift Down") || sign.getLine(2).equals("Lift")) {
							return true;
						}
						break;
					case DOWN:
						if (sign.getLine(2).equals("Lift Up") || sign.getLine(2).equals("Lift")) {
							return true;
						}
						break;
					default:
						break;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Precondition: build() succeeded. Otherwise endSign and startDirection are null.
	 */
	public void toggle() {
		if (!isPowered) {
			return;
		}
		// Block effect above both signs.
		if (useEffects) {
			startSign.getWorld().playEffect(startSign.getRelative(BlockFace.UP).getLocation(), Effect.STEP_SOUND, 55);
			endSign.getWorld().playEffect(endSign.getRelative(BlockFace.UP).getLocation(), Effect.STEP_SOUND, 55);
		}
		// Play sound effect at location.
		if (useSounds) {
			startSign.getWorld().playEffect(startSign.getLocation(), Effect.CLICK2, 4);
		}
		// Find players in neighboring chunks...
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				Entity[] entities = startSign.getWorld().getChunkAt(startSign.getChunk().getX() + x, startSign.getChunk().getZ() + z).getEntities();
				for (int e = 0; e < entities.length; e++) {
					// Are they players?
					if (entities[e] instanceof Player) {
						Player player = (Player) entities[e];
						// Are they allowed and near the lift?
						if (ECPermissions.CanGetTeleportLift(player) && player.getLocation().distance(startSign.getLocation()) < this.radius) {
							Location loc = player.getLocation();
							// Adjust their Y level to the end sign.
							switch (startDirection) {
							case UP:
								loc.setY(endSign.getY());
								break;
							case DOWN:
								loc.setY(endSign.getRelative(BlockFace.DOWN).getY());
								break;
							default:
								break;
							}
							player.teleport(loc);
						}
					}
				}
			}
		}
	}
}
