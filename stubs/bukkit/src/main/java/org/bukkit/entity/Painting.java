// Stand-in for the Bukkit API: a painting. A change of art is printed.
package org.bukkit.entity;

import org.bukkit.Art;
import org.bukkit.Location;

public class Painting extends Entity {
	private Art art;
	
	public Painting(Location location, Art art) {
		super(location);
		this.art = art;
	}
	
	public Art getArt() {
		return art;
	}
	
	/**
	 * Always true here; Bukkit gives false when the art does not fit.
	 */
	public boolean setArt(Art art) {
		this.art = art;
		getWorld().getOut().println("painting at " + location + " shows " + art);
		return true;
	}
}
