// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit;

public enum Sound {
	CHICKEN_EGG_POP, ORB_PICKUP, ANVIL_BREAK, LEVEL_UP
}
