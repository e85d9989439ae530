/*
 * Checks that admin Alice is hidden from both players, that Bob's and the console's /admin print
 * nothing, that only her click on Bob gives info, and that a deleted config key is not restored.
 */
package me.normebex.adminmode;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdminModeTest extends StandInTest {

	@Test
	public void adminTogglesOpOnly() throws Exception {
		assertToggle("[Alice, Bob]", "");
	}

	@Test
	public void adminRightClickingAPlayerGetsItsInfo() throws Exception {
		String out = run("join Alice op", "join Bob", "Bob click Alice", "Alice /admin", "Alice click COW", "Alice click Bob");
		assertTrue(out.endsWith("[to Alice] You are now in ADMIN mode\n[to Alice] ===Info for Bob===\n"
				+ "Gamemode: SURVIVAL\nHealth: 20.0\nHunger: 20\n===============\n"));
	}

	@Test
	public void configDefaultsAreWrittenOnlyWithoutTheEventsSection() throws Exception {
		assertConfigKept("http://dev.bukkit.org/bukkit-plugins/admin-mode/", false);
	}
}
