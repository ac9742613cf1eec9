package me.abdullah.x;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Enables the plugin and binds the nick and unnick command executors.
 */
public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage("Enabled");
		onRegisterListeners();
	}

	/**
	 * Turns '&' colour codes into the section sign that the chat formatter reads.
	 */
	public static String F(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	public void onRegisterListeners() {
		Bukkit.getPluginManager();

		// getCommand returns null for a command missing from the plugin descriptor, so this line
		// would throw.
		getCommand("nick").setExecutor(new nick());

		getCommand("unnick").setExecutor(new unnick());

	}
}
