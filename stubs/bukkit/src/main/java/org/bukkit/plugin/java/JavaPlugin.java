// Stand-in for the Bukkit API: the base of a plug-in's main class. The server hands it its
// description, its data folder and the jar (or folder) that it was loaded from.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private File file;
	
	public final void initialize(Server server, PluginDescriptionFile description, File dataFolder, File file) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.file = file;
	}
	
	public Server getServer() {
		return server;
	}
	
	public PluginDescriptionFile getDescription() {
		return description;
	}
	
	public File getDataFolder() {
		return dataFolder;
	}
	
	/** Opens a file of the plug-in's own jar, or null when it has none. */
	public InputStream getResource(String name) {
		return getResource(file, name);
	}
	
	public static InputStream getResource(File file, String name) {
		try {
			return new URLClassLoader(new URL[] {file.toURI().toURL()}, null).getResourceAsStream(name);
		} catch (IOException exception) {
			return null;
		}
	}
	
	public abstract void onEnable();
	
	public abstract void onDisable();
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
