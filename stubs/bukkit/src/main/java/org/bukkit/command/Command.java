// Stand-in for the Bukkit API: a command that a plug-in's plugin.yml names.
package org.bukkit.command;

/**
 * Has no name, unlike Bukkit's Command, whose getName() gives it.
 */
public class Command {
}
