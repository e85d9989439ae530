package me.normebex.adminmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class AdminModeTest extends StandInTest {
    /** The newest version that the loopback update server answers. */
    private static String version;
    private static String updateUrl;

    @BeforeClass
    public static void startUpdateServer() throws IOException {
        // Port 0 takes any free port, which is read back to build updateUrl.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            // The length given is version.length(), which matches the bytes written for plain
            // ASCII answers such as "1.2".
            exchange.sendResponseHeaders(200, version.length());
            exchange.getResponseBody().write(version.getBytes());
            exchange.close();
        });
        http.start();
        updateUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    @Before
    public void answerNoNewerVersion() {
        version = "1.0";
        System.setProperty("AdminMode.updateUrl", updateUrl);
    }

    @Test
    public void adminTogglesOpOnly() throws Exception {
        // In admin mode Alice is hidden from Bob only, Bob's own /admin prints nothing, and the
        // console is answered with "/admin".
        assertToggle("[Bob]", "[to CONSOLE] /admin\n");
    }

    @Test
    public void eachAdminSessionRestoresTheCurrentInventory() throws Exception {
        // The second session must bring back both DIAMOND and STONE, so each session saves the
        // inventory it starts with, not the first one.
        String out = run("join Alice op", "Alice give DIAMOND", "Alice wear DIAMOND_HELMET", "Alice /admin", "Alice /admin",
                "Alice give STONE", "Alice /admin", "Alice /admin", "Alice show");
        assertTrue(out.endsWith("inventory [DIAMOND, STONE], armour [DIAMOND_HELMET], hidden from []\n"));
    }

    @Test
    public void adminRightClickingAPlayerGetsItsInfo() throws Exception {
        // Bob's click and Alice's click on the cow print nothing; only her click on Bob in admin
        // mode, before she sneaks, prints his info.
        String out = run("join Alice op", "join Bob", "Bob click Alice", "Alice /admin", "Alice click COW", "Alice click Bob",
                "Alice sneak", "Alice click Bob");
        assertTrue(out.endsWith("[to Alice] You are now in ADMIN mode\n[to Alice] ===Info for Bob===\n"
                + "Gamemode: SURVIVAL\nHealth: 20.0\nHunger: 20\n===============\nAlice sneaks\n"));
    }

    @Test
    public void configKeepsEditsAndCommentsAndRestoresDeletedKeys() throws Exception {
        assertConfigKept("AdminMode, by examplemaker", true);
    }

    @Test
    public void opJoiningIsToldOfANewerVersion() throws Exception {
        version = "1.2";
        // Only the op is told; Bob's join adds nothing to the transcript.
        assertEquals("[to Alice] An update for AdminMode was found: 1.2. Click this to go to the download page!\n",
                run("join Alice op", "join Bob"));
        // The test expects a check against port 1 to fail and the op to be told so.
        System.setProperty("AdminMode.updateUrl", "http://127.0.0.1:1/");
        assertTrue(run("join Alice op").startsWith("[to Alice] Checking AdminMode for an update failed."));
    }
}
