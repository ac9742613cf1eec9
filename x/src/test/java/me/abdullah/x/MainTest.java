/*
 * Drives the plug-in through the stub server by feeding it console lines and checking what is
 * printed. The static server survives between run calls within a test, so joined players and
 * plug-in state carry over. reset drops the server and the config before every test, so each
 * test's first run enables the plug-in afresh, and a config written before that run applies.
 */
package me.abdullah.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	/**
	 * Relative to the working directory, inside the plugins folder the stub Server creates.
	 */
	static final File CONFIG = new File("plugins/SetSpawn/config.yml");
	/**
	 * Matches the spawn stored by joining al at world 10.5 64 -3 90 15 and running /setspawn; the
	 * floats print as 64.0 and -3.0.
	 */
	static final String TELEPORTED = "teleported to world 10.5 64.0 -3.0 90.0 15.0\n";
	static Server server;

	/** Enables the plug-in on a new server if there is none, runs the typed lines and returns what was printed. */
	static String run(String... lines) throws Exception {
		// Players and the console print to System.out, so swapping it captures everything; the
		// finally block restores it even on a throw.
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			if (server == null) {
				server = new Server();
				// Loads plugin.yml from the test class path, once per server.
				server.load(MainTest.class.getClassLoader());
			}
			// The reader ends after the last line, so run returns and the server stays for the
			// next call.
			server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		} finally {
			System.setOut(console);
		}
		return out.toString("UTF-8");
	}

	/** Writes the default config with one key changed. */
	static void config(String line) throws Exception {
		CONFIG.getParentFile().mkdirs();
		// The given line is appended after the four default keys.
		Files.write(CONFIG.toPath(), ("onjoin=true\noneffect=true\noncommand=true\nonperms=false\n" + line).getBytes());
	}

	@Before
	public void reset() {
		server = null;
		CONFIG.delete();
	}

	@Test
	public void enablingWritesConfigAndBindsCommands() throws Exception {
		// Four console commands; splitting on the message gives its occurrences plus one, so
		// exactly two of them must refuse the console.
		String out = run("console /nick", "console /unnick", "console /setspawn", "console /spawn");
		assertTrue(out.startsWith("Enabled\n"));
		String config = new String(Files.readAllBytes(CONFIG.toPath()));
		for (String value : "onjoin=true oneffect=true oncommand=true onperms=false".split(" ")) {
			assertTrue(config, config.contains(value + "\n"));
		}
		assertEquals(2, out.split("You must be a Player!").length - 1);
		assertFalse(out.contains("Unknown command"));
	}

	@Test
	public void nick() throws Exception {
		// Join line: name, world, x y z yaw pitch, then any permissions; &c and &l come out as §
		// codes.
		String out = run("join al world 0 64 0 0 0 essentials.nick", "al /nick &cAl&lx");
		assertTrue(out, out.contains("[al] display name §cAl§lx\n[al] list name §cAl§lx\n[al] §8▏ §eNick§bName §8▏ §aYour nick name has changed to §d§cAl§lx\n"));
	}

	@Test
	public void unnick() throws Exception {
		String out = run("join al world 0 64 0 0 0 essentials.nick nick.unnick", "al /nick &cBob", "al /unnick");
		assertTrue(out, out.endsWith("[al] display name al\n[al] list name al\n[al] sound ORB_PICKUP 2.0 2.0\n"));
	}

	@Test
	public void setspawn() throws Exception {
		run("join al world 10.5 64 -3 90 15 spd.setspawn", "al /setspawn");
		assertEquals("Spawn: {X: 10.5, Y: 64.0, Z: -3.0, Yaw: 90.0, Pitch: 15.0, World: world}\n",
				new String(Files.readAllBytes(new File("plugins/SetSpawn/locations.yml").toPath())));
	}

	@Test
	public void spawn() throws Exception {
		config("onjoin=false");
		// With onjoin=false, bob's join prints nothing for him.
		assertFalse(run("join al world 10.5 64 -3 90 15 spd.setspawn", "al /setspawn", "join bob nether 0 70 0 0 0").contains("[bob]"));
		// Same server, so bob is still joined and the spawn is still set.
		assertEquals("[bob] " + TELEPORTED + "[bob] sound LEVEL_UP 0.3 0.3\n", run("bob /spawn"));
	}

	@Test
	public void joinTeleportsToSpawn() throws Exception {
		run("join al world 10.5 64 -3 90 15 spd.setspawn", "al /setspawn");
		assertTrue(run("join bob nether 0 70 0 0 0").startsWith("[bob] " + TELEPORTED));
	}

	@Test
	public void configValueOtherThanTrueOrFalseStopsServer() throws Exception {
		config("oneffect=maybe");
		String out = run("console /nick");
		assertTrue(out, out.endsWith("Error with: oneffect\n--------------------\n"));
	}

	@Test
	public void nickAndUnnickRefusals() throws Exception {
		run("join al world 0 64 0 0 0 nick.use");
		assertEquals("[al] §8▏ §eNick§bName §8▏ §cUsage: §7/nick [your_nick]. \n[al] §8▏ §eNick§bName §8▏ §cDo: §7/unnick to turn §cOFF §7your nick.\n"
				+ "[al] sound CHICKEN_EGG_POP 90.0 90.0\n[al] /nick\n[al] /nick\n[al] §8▏ §eNick§bName §8▏ §cYou must use this command §7/nick\n[al] sound ANVIL_BREAK 2.0 2.0\n[al] /unnick\n",
				run("al /nick", "al /nick Bob", "al /unnick"));
	}

	@Test
	public void setspawnAndSpawnRefusals() throws Exception {
		config("onperms=true");
		run("join al world 0 64 0 0 0");
		assertEquals("[al] ▎ SSD ▶ You don't have permission spd.setspawn\n[al] ▎ SSD ▶ You don't have permission spd.setspawn\n", run("al /setspawn", "al /spawn"));
		// Drop the server so the next run enables the plug-in with the new config; al must join
		// again.
		server = null;
		config("oncommand=false");
		assertTrue(run("join al world 0 64 0 0 0 SetSpawn.spawn", "al /spawn").endsWith("[al] ▎ SSD ▶ You don't have permission\n"));
	}
}
