/*
 * Checks that here admin Alice is hidden from both players, Bob and the console are both answered,
 * and a deleted config key is not restored.
 */
package me.normebex.adminmode;

import org.junit.Test;

public class AdminModeTest extends StandInTest {

	@Test
	public void adminTogglesOpOnly() throws Exception {
		assertToggle("[Alice, Bob]", "[to Bob] /admin\n[to CONSOLE] /admin\n");
	}

	@Test
	public void configDefaultsAreWrittenOnlyWithoutTheEventsSection() throws Exception {
		assertConfigKept("http://plugins.example/admin-mode/", false);
	}
}
