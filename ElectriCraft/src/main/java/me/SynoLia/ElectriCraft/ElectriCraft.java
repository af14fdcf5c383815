/*
 * Loads the settings, notes whether the Permissions plug-in is present, and registers one block,
 * one player and one entity listener for their event types, all at Normal priority. Settings are
 * written by reflection into public static fields of the feature classes, so every class shares
 * them as global state. The reload command can overwrite that state at any time. loadSettings is
 * the one path for both enable and reload. An IOException while reading is logged rather than
 * thrown, so enabling goes on with whatever values were already set.
 */
package me.SynoLia.ElectriCraft;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.nijikokun.bukkit.Permissions.Permissions;

/**
 * Reads config.yml into the static settings of every feature class, hooks the Permissions plug-in
 * when the server has one, and registers the listeners.
 */
public class ElectriCraft extends JavaPlugin
{
	/**
	 * Index 0 is UP and 1 is DOWN; 2 to 5 are the sides. Sign posts and the torch on top rely on
	 * this order.
	 */
	public static BlockFace[] directions = {BlockFace.UP, BlockFace.DOWN, BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST};
	
	private static final Logger log = Logger.getLogger("Minecraft");
	
	public void onEnable()
	{
		PluginManager pm = getServer().getPluginManager();
		
		// Settings come before the listeners are registered, so no event reaches a listener while
		// the static fields are still unset.
		loadSettings();
		
		Plugin permissionsPlugin = pm.getPlugin("Permissions");
		// A plug-in registered under the name Permissions counts as present, and isUsed is set in
		// both cases. The handler is kept in a static field, so permission checks elsewhere need
		// no plug-in lookup.
		ECPermissions.isUsed = permissionsPlugin != null;
		if(ECPermissions.isUsed)
			ECPermissions.permissions = ((Permissions) permissionsPlugin).getHandler();
		
		// One instance of each listener serves every event type it is registered for below.
		ECBlockListener blockListener = new ECBlockListener(this);
		ECPlayerListener playerListener = new ECPlayerListener(this);
		ECEntityListener entityListener = new ECEntityListener(this);
		
		pm.registerEvent(Event.Type.BLOCK_BREAK, blockListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_DAMAGE, blockListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_FROMTO, blockListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_IGNITE, blockListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_PISTON_EXTEND, blockListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_PISTON_RETRACT, blockListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.BLOCK_PLACE, blockListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.REDSTONE_CHANGE, blockListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.SIGN_CHANGE, blockListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_BUCKET_FILL, playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLAYER_MOVE, playerListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.ENTITY_EXPLODE, entityListener, Event.Priority.Normal, this);
		
		log.info(ECSign.name + " version " + getDescription().getVersion() + " is enabled!");
	}
	
	public void onDisable()
	{
		log.info(ECSign.name + " is disabled!");
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// Only the single argument reload, in any letter case, is handled. Returning false makes
		// the server show the command's usage.
		if(args.length != 1 || !args[0].equalsIgnoreCase("reload"))
			return false;
		
		// Senders that are not players, such as the console, skip the permission check and can
		// always reload.
		if(sender instanceof Player && !ECPermissions.CanReloadConfig((Player) sender))
		{
			sender.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Reload Restricted!");
			return true;
		}
		
		loadSettings();
		sender.sendMessage(ChatColor.RED + ECSign.name + ChatColor.WHITE + " Config Reloaded!");
		return true;
	}
	
	/**
	 * The defaults in the jar are read first, then the data folder's config.yml, which is written
	 * from the defaults when it is missing.
	 */
	private void loadSettings()
	{
		File file = new File(getDataFolder(), "config.yml");
		
		try
		{
			if(!file.exists())
			{
				getDataFolder().mkdirs();
				// mkdirs runs first because Files.copy does not create missing parent folders. The
				// jar's config.yml becomes the editable copy.
				Files.copy(getResource("config.yml"), file.toPath());
			}
			
			// Jar defaults are applied first and the data file second, so each key in the data
			// file overrides its default. A key missing from the data file goes back to its jar
			// value instead of keeping the value from the previous load. For example, a file
			// holding only Bridge maxLength 4 leaves every other jar key at its default.
			readSettings(getResource("config.yml"));
			readSettings(new FileInputStream(file));
		}
		catch(IOException exception)
		{
			log.severe(ECSign.name + " Cannot read " + file + ": " + exception);
		}
	}
	
	/**
	 * Each section names a feature class and each key one of its static fields.
	 */
	private void readSettings(InputStream in) throws IOException
	{
		Map<String, Map<String, Object>> sections = new Yaml().load(in);
		// Closing here covers both callers, including the FileInputStream opened in loadSettings.
		in.close();
		
		for(Map.Entry<String, Map<String, Object>> section : sections.entrySet())
			for(Map.Entry<String, Object> setting : section.getValue().entrySet())
			{
				try
				{
					// The section name is resolved as a class in this package, so section Bridge
					// with key maxLength sets Bridge.maxLength. getField finds public fields only.
					Field field = Class.forName(getClass().getPackage().getName() + "." + section.getKey()).getField(setting.getKey());
					Object value = setting.getValue();
					
					// YAML integers load as Integer, and Field.set will not narrow that to short
					// or byte, so those two types are converted here. Other values are set as
					// loaded.
					if(field.getType() == short.class)
						value = ((Number) value).shortValue();
					else if(field.getType() == byte.class)
						value = ((Number) value).byteValue();
					
					// The target is null because the fields are static. A value that does not fit
					// the field's type throws IllegalArgumentException, which is caught below.
					field.set(null, value);
				}
				catch(ReflectiveOperationException | RuntimeException exception)
				{
					// A bad key is logged and skipped so the remaining settings still apply. This
					// includes an unknown section (ClassNotFoundException) and an unknown key
					// (NoSuchFieldException).
					log.warning(ECSign.name + " Ignored setting " + section.getKey() + "." + setting.getKey() + ": " + exception);
				}
			}
	}
}
