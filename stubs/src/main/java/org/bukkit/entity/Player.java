// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

/** A joined player; what the server does to it is printed as a line behind its name. */
public class Player implements CommandSender {
	private final String name;
	private final List<String> permissions;
	private Location location;

	public Player(String name, Location location, String... permissions) {
		this.name = name;
		this.location = location;
		this.permissions = Arrays.asList(permissions);
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location.clone();
	}

	/**
	 * Unlike Bukkit, op status and default permissions do not count: only the names given at join.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		sendMessage("sound " + sound + " " + volume + " " + pitch);
	}

	public void setDisplayName(String displayName) {
		sendMessage("display name " + displayName);
	}

	public void setPlayerListName(String listName) {
		sendMessage("list name " + listName);
	}

	public boolean teleport(Location location) {
		if (location.getWorld() == null) {
			throw new IllegalArgumentException("location has no world");
		}
		this.location = location.clone();
		sendMessage("teleported to " + location.getWorld().getName() + " " + location.getX() + " " + location.getY() + " "
				+ location.getZ() + " " + location.getYaw() + " " + location.getPitch());
		return true;
	}
}
