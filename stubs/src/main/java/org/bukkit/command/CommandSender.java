// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
