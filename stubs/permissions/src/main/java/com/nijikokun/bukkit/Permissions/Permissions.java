// Stand-in for the Permissions plug-in: reads plugins/Permissions/config.yml ("users:" a player's name
// to a list of nodes) when enabled, and hands out the handler that answers from it.
package com.nijikokun.bukkit.Permissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.nijiko.permissions.PermissionHandler;

public class Permissions extends JavaPlugin {
	private PermissionHandler handler;
	
	@SuppressWarnings("unchecked")
	public void onEnable() {
		Map<String, List<String>> users = new HashMap<String, List<String>>();
		File file = new File(getDataFolder(), "config.yml");
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				Map<String, Object> config = new Yaml().load(in);
				if (config != null && config.get("users") != null) {
					users = (Map<String, List<String>>) config.get("users");
				}
			} catch (IOException exception) {
				throw new IllegalStateException("cannot read " + file, exception);
			}
		}
		handler = new PermissionHandler(users);
	}
	
	public void onDisable() {
	}
	
	public PermissionHandler getHandler() {
		return handler;
	}
}
