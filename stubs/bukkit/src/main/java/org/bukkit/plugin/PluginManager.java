// Stand-in for the Bukkit API: the loaded plug-ins, and the listeners registered for each event type.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.player.PlayerBucketFillEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();
	private final Map<Event.Type, List<Listener>> listeners = new EnumMap<Event.Type, List<Listener>>(Event.Type.class);
	
	public void addPlugin(JavaPlugin plugin) {
		plugins.put(plugin.getDescription().getName(), plugin);
	}
	
	public List<JavaPlugin> getPlugins() {
		return new ArrayList<JavaPlugin>(plugins.values());
	}
	
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}
	
	/**
	 * This stub ignores priority and plugin, so listeners of a type run in registration order,
	 * unlike Bukkit, which calls them by priority.
	 */
	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
		listeners.computeIfAbsent(type, key -> new ArrayList<Listener>()).add(listener);
	}
	
	public void callEvent(Event event) {
		for (Listener listener : listeners.getOrDefault(event.getType(), new ArrayList<Listener>())) {
			// Only these twelve event types reach their listeners in this stub, while Bukkit calls
			// listeners of every type.
			switch (event.getType()) {
			case BLOCK_BREAK -> ((BlockListener) listener).onBlockBreak((BlockBreakEvent) event);
			case BLOCK_DAMAGE -> ((BlockListener) listener).onBlockDamage((BlockDamageEvent) event);
			case BLOCK_FROMTO -> ((BlockListener) listener).onBlockFromTo((BlockFromToEvent) event);
			case BLOCK_IGNITE -> ((BlockListener) listener).onBlockIgnite((BlockIgniteEvent) event);
			case BLOCK_PISTON_EXTEND -> ((BlockListener) listener).onBlockPistonExtend((BlockPistonExtendEvent) event);
			case BLOCK_PISTON_RETRACT -> ((BlockListener) listener).onBlockPistonRetract((BlockPistonRetractEvent) event);
			case BLOCK_PLACE -> ((BlockListener) listener).onBlockPlace((BlockPlaceEvent) event);
			case REDSTONE_CHANGE -> ((BlockListener) listener).onBlockRedstoneChange((BlockRedstoneEvent) event);
			case SIGN_CHANGE -> ((BlockListener) listener).onSignChange((SignChangeEvent) event);
			case PLAYER_BUCKET_FILL -> ((PlayerListener) listener).onPlayerBucketFill((PlayerBucketFillEvent) event);
			case PLAYER_MOVE -> ((PlayerListener) listener).onPlayerMove((PlayerMoveEvent) event);
			case ENTITY_EXPLODE -> ((EntityListener) listener).onEntityExplode((EntityExplodeEvent) event);
			}
		}
	}
}
