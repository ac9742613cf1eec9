// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static World getWorld(String name) {
		return server.worlds.get(name);
	}

	public static void shutdown() {
		// Only sets a flag, unlike Bukkit, which stops the server.
		server.stopped = true;
	}
}
