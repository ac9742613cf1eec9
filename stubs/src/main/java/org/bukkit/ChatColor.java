// Stand-in for the Bukkit API of a Minecraft server, not the real one.
package org.bukkit;

public final class ChatColor {
	public static String translateAlternateColorCodes(char code, String text) {
		// Keeps the code letter's case, unlike Bukkit, which lowercases it.
		return text.replaceAll("\\Q" + code + "\\E(?=[0-9a-fA-Fk-oK-OrR])", "\u00a7");
	}
}
