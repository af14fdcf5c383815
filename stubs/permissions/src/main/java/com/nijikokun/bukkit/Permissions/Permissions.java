// Stand-in for the Permissions plug-in: hands out a handler that answers from
// plugins/Permissions/config.yml ("users:" a player's name to a list of nodes), read when the handler
// is first asked for, so the plug-ins may be enabled in any order.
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
	
	public void onEnable() {
	}
	
	public void onDisable() {
	}
	
	@SuppressWarnings("unchecked")
	public PermissionHandler getHandler() {
		if (handler != null) {
			return handler;
		}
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
		return handler;
	}
}
