// Stand-in for the Bukkit API: the effects and sounds that the plug-in plays.
package org.bukkit;

public enum Effect {
	BLAZE_SHOOT, CLICK2, DOOR_TOGGLE, EXTINGUISH, GHAST_SHOOT, MOBSPAWNER_FLAMES, STEP_SOUND
}
