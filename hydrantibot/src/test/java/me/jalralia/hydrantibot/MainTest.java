/*
 * Tests the plugin's login screening against a local HTTP stub that returns a value per address,
 * driving logins through the test server's command hook and checking kick messages, whitelist
 * state and console output. Each test writes a config pointing at the stub and enables a new
 * plugin, and the @After hook disables it and turns the whitelist off. Standard output goes into
 * one shared buffer, so assertions can compare printed messages.
 */
package me.jalralia.hydrantibot;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import stubs.IpCheck;

public class MainTest {
	static final Server server = Bukkit.getServer();
	static final Path config = Paths.get("plugins/HydrAntiBot/config.yml");
	static final ByteArrayOutputStream console = new ByteArrayOutputStream();
	static HttpServer ipCheck;
	Main main;

	@BeforeClass
	public static void start() throws IOException {
		ipCheck = IpCheck.serve("0", "127.0.0.2=0.7", "127.0.0.3=0.69");
		System.setOut(new PrintStream(console, true));
	}

	@AfterClass
	public static void stop() {
		ipCheck.stop(0);
	}

	void enable(String checkPath) throws IOException {
		Files.createDirectories(config.getParent());
		// The stub's port is only known once it is running, so the config is written per test.
		Files.writeString(config, "Check_URL: http://127.0.0.1:" + ipCheck.getAddress().getPort() + checkPath);
		main = new Main();
		main.onEnable();
		// Clears startup output so console assertions see only this test's messages.
		console.reset();
	}

	@After
	public void disable() {
		server.getPluginManager().disablePlugin(main);
		Bukkit.setWhitelist(false);
	}

	@Test
	public void enableWritesTheDefaultConfigAndReadsIt() throws Exception {
		Files.deleteIfExists(config);
		main = new Main();
		main.onEnable();
		assertEquals(new String(Main.class.getResourceAsStream("/config.yml").readAllBytes()), Files.readString(config));
		assertEquals(60000, main.sure);
	}

	@Test
	public void aScoreAbove069IsKickedUnlessThePlayerMayBypass() throws Exception {
		enable("/check.php");
		assertEquals("Bot was kicked: " + main.kick, server.command("login Bot 127.0.0.2"));
		assertEquals("Alex logged in", server.command("login Alex 127.0.0.3"));
		assertEquals("Sam logged in", server.command("login Sam 127.0.0.2 antibot.bypass"));
	}

	@Test(timeout = 10000)
	public void aFailedLookupIsKicked() throws Exception {
		// This handler never answers, so the lookup fails; the timeout stops a hang from blocking
		// the suite.
		ipCheck.createContext("/silent", exchange -> {});
		enable("/silent");
		assertEquals("Alex was kicked: " + main.kick, server.command("login Alex 127.0.0.3"));
	}

	@Test
	public void theFifthQuickFlaggedLoginInARowTurnsTheWhitelistOn() throws Exception {
		enable("/check.php");
		for (int login = 1; login <= 9; login++) {
			// The whitelist is still off before login 9, so logins 5 to 9 are the five that turn
			// it on.
			if (login == 5)
				main.songiris -= 2000;
			assertFalse(Bukkit.hasWhitelist());
			server.command("login Bot 127.0.0.2");
		}
		assertTrue(Bukkit.hasWhitelist());
		assertEquals(main.whitelist + System.lineSeparator(), console.toString());
	}

	@Test
	public void aWhitelistKickedLoginLiftsTheWhitelistOnlyAfterTheWindow() throws Exception {
		enable("/check.php");
		Bukkit.setWhitelist(true);
		main.sonwhitelist = System.currentTimeMillis() - 10000;
		// With sure at 60000, remaining is 60 - 10.0, printed as "50.0".
		assertEquals("Alex was kicked: " + main.join.replace("%remaining%", String.valueOf(main.sure / 1000 - 10.0)), server.command("login Alex 127.0.0.3"));
		// Moves the start past the whole window, so the next login lifts the whitelist.
		main.sonwhitelist -= main.sure;
		assertEquals("Alex logged in", server.command("login Alex 127.0.0.3"));
		assertFalse(Bukkit.hasWhitelist());
		// The whitelist is turned on again directly and stays on after this login, and only one
		// unwhitelist message is printed.
		Bukkit.setWhitelist(true);
		server.command("login Alex 127.0.0.3");
		assertTrue(Bukkit.hasWhitelist());
		assertEquals(main.unwhitelist + System.lineSeparator(), console.toString());
	}
}
