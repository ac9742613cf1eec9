package me.abdullah.x;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

/** Main.locscfg is read once per JVM, so this runs in a JVM of its own, before any spawn is stored. */
public class SpawnNotSetTest {
	@Test
	public void spawnBeforeSetspawn() throws Exception {
		new File("plugins/SetSpawn/locations.yml").delete();
		MainTest.CONFIG.delete();
		MainTest.run("join al world 0 64 0 0 0");
		// §E§LD keeps its capitals because translateAlternateColorCodes here keeps the code's
		// case.
		assertEquals("[al] §8▎ §e§lS§6§lS§E§LD §8▶ §fThe spawn is not set yet\n", MainTest.run("al /spawn"));
	}
}
