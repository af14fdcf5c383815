/*
 * Shows a value from 0 to 15 on the fourth line of a sign as a bar of "|" marks padded with "." to
 * 15 characters. For example, current 4 writes four bars then eleven dots. A sign counts only if
 * its third line is exactly "Voltmeter" and isUsed is set.
 */
package me.SynoLia.ElectriCraft;

import org.bukkit.Effect;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;

public class Voltmeter {
	private Voltmeter() {
	}

	public static boolean isUsed;

	public static boolean useEffects;

	public static boolean useSounds;

	public static boolean isValidStartSign(Sign sign) {
		if (!isUsed) {
			return false;
		}
		if (sign.getLine(2).equals("Voltmeter")) {
			return true;
		} else {
			return false;
		}
	}

	public static void toggle(Block block, int current) {
		// A current above 15 makes dots negative, so no dots are added and the line holds only
		// bars.
		short dots = (short) (15 - current);
		StringBuffer line = new StringBuffer();
		for (short x = 0; x < current; x++) {
			line.append("|");
		}
		for (short y = 0; y < dots; y++) {
			line.append(".");
		}
		Sign sign = (Sign) block.getState();
		sign.setLine(3, line.toString());
		// The new text reaches the world only through update(); setLine changes just the
		// BlockState.
		sign.update();
		if (useEffects) {
			block.getWorld().playEffect(block.getRelative(BlockFace.UP).getLocation(), Effect.STEP_SOUND, 55);
		}
		if (useSounds) {
			block.getWorld().playEffect(block.getLocation(), Effect.CLICK2, 4);
		}
	}
}
