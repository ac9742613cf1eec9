// Stand-in for a Minecraft server, not the real one: it enables the plug-ins in plugins/, then runs
// the lines typed on standard input (see README.md) and prints what follows.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, where Server is an interface, this is a class that reads its own console lines;
 * its constructor sets the instance Bukkit.getServer returns.
 */
public class Server {
	final CommandSender console = System.out::println;
	final Map<String, World> worlds = new HashMap<>();
	private final Map<String, CommandSender> senders = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	boolean stopped;

	public Server() {
		Bukkit.server = this;
		senders.put("console", console);
		new File("plugins").mkdir();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		}
		server.run(new BufferedReader(new InputStreamReader(System.in)));
	}

	/** Reads plugin.yml, creates its main class, binds its commands and enables it. */
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) name, new Command((String) name, plugin));
		}
		// Bukkit calls onLoad before onEnable; this stub calls only onEnable.
		plugin.onEnable();
	}

	/** Runs each line until "stop", the end of input, or a shutdown. */
	public void run(BufferedReader input) throws Exception {
		String line;
		while (!stopped && (line = input.readLine()) != null && !line.equals("stop")) {
			String[] words = line.trim().split(" +");
			if (words[0].equals("join")) {
				World world = worlds.computeIfAbsent(words[2], World::new);
				float[] place = new float[5];
				for (int i = 0; i < 5; i++) {
					place[i] = Float.parseFloat(words[3 + i]);
				}
				Player player = new Player(words[1], new Location(world, place[0], place[1], place[2], place[3], place[4]),
						Arrays.copyOfRange(words, 8, words.length));
				senders.put(player.getName(), player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
			} else {
				CommandSender sender = senders.get(words[0]);
				String label = words[1].substring(1);
				Command command = commands.get(label);
				if (command == null) {
					sender.sendMessage("Unknown command");
				} else {
					command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
				}
			}
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}
}
