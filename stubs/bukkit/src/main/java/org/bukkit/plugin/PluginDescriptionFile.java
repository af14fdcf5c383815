// Stand-in for the Bukkit API: a plug-in's plugin.yml (name, main class, version, commands with their
// aliases).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;
	
	public PluginDescriptionFile(InputStream in) {
		// Bukkit rejects a plugin.yml without a name or main; this stub does not.
		yaml = new Yaml().load(in);
	}
	
	public String getName() {
		return (String) yaml.get("name");
	}
	
	public String getMain() {
		return (String) yaml.get("main");
	}
	
	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}
	
	/** Returns the name of the command that the label names or is an alias of, or null. */
	@SuppressWarnings("unchecked")
	public String getCommand(String label) {
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) yaml.get("commands");
		if (commands == null) {
			return null;
		}
		for (Map.Entry<String, Map<String, Object>> command : commands.entrySet()) {
			Object aliases = command.getValue() == null ? null : command.getValue().get("aliases");
			if (command.getKey().equalsIgnoreCase(label)
					|| aliases instanceof List && ((List<String>) aliases).contains(label.toLowerCase())) {
				return command.getKey();
			}
		}
		return null;
	}
}
