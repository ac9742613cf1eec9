// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit.command;

/**
 * A command that plugin.yml declares; without an executor of its own it goes to its plug-in. When the
 * executor returns false, the sender gets the default usage, "/" and the name.
 */
public class Command {
	private final String name;
	private CommandExecutor executor;

	public Command(String name, CommandExecutor plugin) {
		this.name = name;
		this.executor = plugin;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// Skips the permission check that Bukkit's PluginCommand makes first.
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage("/" + name);
		}
		return true;
	}
}
