// Stand-in for the Bukkit API: the chat colours that the plug-in's messages use.
package org.bukkit;

public enum ChatColor {
	RED('c'), WHITE('f');
	
	private final char code;
	
	ChatColor(char code) {
		this.code = code;
	}
	
	public String toString() {
		return "\u00A7" + code;
	}
}
