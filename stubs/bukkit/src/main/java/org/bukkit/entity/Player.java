// Stand-in for the Bukkit API: a player. Messages, damage and teleports are printed as the client
// would show them.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final boolean op;
	private int health = 20;
	private int teleports;
	
	public Player(String name, Location location, boolean op) {
		super(location);
		this.name = name;
		this.op = op;
	}
	
	public String getName() {
		return name;
	}
	
	public boolean isOp() {
		return op;
	}
	
	public int getHealth() {
		return health;
	}
	
	public void sendMessage(String message) {
		getWorld().getOut().println("to " + name + ": " + message.replaceAll("\u00A7.", ""));
	}
	
	public void damage(int amount) {
		health = Math.max(0, health - amount);
		getWorld().getOut().println(name + " takes " + amount + " damage, health " + health);
	}
	
	/**
	 * Always true here; in Bukkit a teleport can fail and give false.
	 */
	public boolean teleport(Location location) {
		this.location = location.clone();
		teleports++;
		getWorld().getOut().println(name + " teleported to " + location);
		return true;
	}
	
	public int getTeleports() {
		return teleports;
	}
	
	/** Puts the player at the end of a move without printing it. */
	public void moveTo(Location location) {
		this.location = location.clone();
	}
}
