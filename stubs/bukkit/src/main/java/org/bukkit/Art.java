// Stand-in for the Bukkit API: painting arts, numbered in order.
package org.bukkit;

/**
 * An id that no art has throws here; Bukkit's getById gives null instead.
 */
public enum Art {
	KEBAB, AZTEC, ALBAN, AZTEC2, BOMB, PLANT, WASTELAND;
	
	public int getId() {
		return ordinal();
	}
	
	public static Art getById(int id) {
		return values()[id];
	}
}
