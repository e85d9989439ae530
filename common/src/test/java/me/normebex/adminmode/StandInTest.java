package me.normebex.adminmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;

/**
 * Runs a part in the stand-in server as README.md's start command does; holds the checks that are
 * alike for the three parts.
 */
public abstract class StandInTest {
	private static final Path CONFIG = Paths.get("plugins/AdminMode/config.yml");

	@Before
	public void deleteConfig() throws IOException {
		Files.deleteIfExists(CONFIG);
	}

	/** Starts the server with this part, runs the console lines and returns what it printed. */
	String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StandInServer server = new StandInServer(new PrintStream(out, true));
		server.load(getClass().getClassLoader());
		for (String line : lines) {
			server.console(line);
		}
		return out.toString();
	}

	private static String edit(String from, String to) throws IOException {
		String text = new String(Files.readAllBytes(CONFIG), "UTF-8");
		Files.write(CONFIG, text.replace(from, to).getBytes("UTF-8"));
		return text;
	}

	/** An op toggles admin mode twice; Bob, without op, and the console are refused as the part says. */
	void assertToggle(String hiddenFrom, String refusals) throws Exception {
		assertEquals("[to Alice] You are now in ADMIN mode\n"
				+ "Alice: CREATIVE, effects [NIGHT_VISION, INVISIBILITY], inventory [], armour [], hidden from " + hiddenFrom + "\n"
				+ refusals + "[to Alice] You are now in PLAYER mode\n"
				+ "Alice: SURVIVAL, effects [], inventory [], armour [], hidden from []\n"
				+ "Bob: SURVIVAL, effects [], inventory [], armour [], hidden from []\n",
				run("join Alice op", "join Bob", "Alice /admin", "Alice show", "Bob /admin", "admin", "Alice /admin", "Alice show", "Bob show"));
	}

	/** The file as first written; a restart keeps an edit, and restores a deleted key only where the part does. */
	void assertConfigKept(String header, boolean restores) throws Exception {
		run();
		String written = edit("BlockBreak: 'true'", "BlockBreak: false");
		assertTrue(written.startsWith("# " + header + "\n\nEvents:\n"
				+ "  # Called when a player interacts with an object or air\n  PlayerInteract: 'true'\n"));
		assertTrue(written.endsWith("  # Called when a player chats\n  PlayerChat: 'false'\n"
				+ "  # Thrown when a player picks an item up from the ground\n  ItemPickup: 'true'\n"));
		String edited = edit("  ItemPickup: 'true'\n", "");
		run();
		assertEquals(restores ? edited : edited.replace("  ItemPickup: 'true'\n", ""), edit("", ""));
	}

	@Test
	public void adminActionsAreCancelledAsConfigured() throws Exception {
		String out = run("join Alice op", "join Bob", "Alice /admin", "Alice interact", "Alice break", "Alice place",
				"Alice drop", "Alice pickup", "Alice chat hi", "Bob interact", "Bob break", "Bob place", "Bob drop", "Bob pickup");
		assertTrue(out.endsWith("interact cancelled\nbreak cancelled\nplace cancelled\ndrop cancelled\npickup cancelled\n"
				+ "[to Alice] <Alice> hi\n[to Bob] <Alice> hi\n"
				+ "interact allowed\nbreak allowed\nplace allowed\ndrop allowed\npickup allowed\n"));
		edit("BlockBreak: 'true'", "BlockBreak: false");
		assertTrue(run("join Alice op", "Alice /admin", "Alice break").endsWith("break allowed\n"));
	}
}
