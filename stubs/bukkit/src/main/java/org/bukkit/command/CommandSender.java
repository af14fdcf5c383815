// Stand-in for the Bukkit API: the console or a player giving a command.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
