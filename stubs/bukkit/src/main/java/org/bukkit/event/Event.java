// Stand-in for the Bukkit API: an event of one of the types that listeners register for. Any event
// here may be cancelled.
package org.bukkit.event;

public abstract class Event {
	public enum Type {
		BLOCK_BREAK, BLOCK_DAMAGE, BLOCK_FROMTO, BLOCK_IGNITE, BLOCK_PISTON_EXTEND, BLOCK_PISTON_RETRACT,
		BLOCK_PLACE, REDSTONE_CHANGE, SIGN_CHANGE, PLAYER_BUCKET_FILL, PLAYER_MOVE, ENTITY_EXPLODE
	}
	
	public enum Priority {
		Normal
	}
	
	private final Type type;
	private boolean cancelled;
	
	protected Event(Type type) {
		this.type = type;
	}
	
	public Type getType() {
		return type;
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	/**
	 * Any event can be cancelled here; in Bukkit only Cancellable events can.
	 */
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
