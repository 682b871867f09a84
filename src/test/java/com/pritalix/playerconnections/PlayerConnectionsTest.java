/*
 * Runs the plug-in end to end inside the Server class: each test starts a server over its own
 * temporary folder, makes alice an operator, then feeds it input lines and checks what players
 * were sent. restart builds a fresh Server over the same folder, so only what the plug-in wrote to
 * disk survives. type empties the shared output buffer first, so it returns only what its own
 * lines produced.
 */
package com.pritalix.playerconnections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/** Starts the stand-in server in a temporary folder and types lines as players; alice is an operator, bob is not. */
class PlayerConnectionsTest {

	@TempDir
	File folder;
	private Server server;
	/**
	 * Outlives each restart; the PrintStream wrapping it autoflushes, so every message is in the
	 * buffer before type reads it.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	@BeforeEach
	void start() throws ReflectiveOperationException {
		restart();
	}

	private void restart() throws ReflectiveOperationException {
		server = new Server(folder, new PrintStream(output, true));
		// Operators are held per Server, so each restart must op alice again.
		server.handle("op alice");
	}

	/** Types the lines and returns what the players were sent, without colour codes. */
	private String type(String... lines) {
		output.reset();
		for (String line : lines) {
			server.handle(line);
		}
		// Drops each section sign and the code after it, so "§cRed" becomes "Red".
		return new String(output.toByteArray(), StandardCharsets.UTF_8).replaceAll("\u00a7.", "");
	}

	private File dataFile(String name) {
		return new File(folder, "plugins/PlayerConnections/" + name);
	}

	@Test
	void enableWritesConfigAndDataFilesAndRegistersEachCommand() throws IOException, URISyntaxException {
		byte[] bundled = Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI()));
		// Byte-for-byte equal, so the jar's config.yml is copied rather than rewritten.
		assertTrue(Arrays.equals(bundled, Files.readAllBytes(dataFile("config.yml").toPath())));
		for (String data : new String[] { "PayPalData.yml", "DiscordData.yml", "TwitterData.yml", "EmailData.yml" }) {
			assertTrue(dataFile("Data/" + data).isFile(), data);
		}
		for (String command : new String[] { "playerconnections", "paypal", "discord", "twitter", "email" }) {
			String answer = type("bob /" + command);
			// bob holds no permission, yet every command in plugin.yml must still answer with
			// something other than the server's reply to an unregistered command.
			assertFalse(answer.isEmpty() || answer.contains("Unknown command"), command);
		}
		assertTrue(type("bob /nosuchcommand").contains("Unknown command"));
	}

	@ParameterizedTest
	@ValueSource(strings = { "/playerconnections", "/playerconnections help" })
	void helpShowsAdvancedListOnlyWithPermission(String command) {
		String advanced = type("alice " + command);
		assertTrue(advanced.contains("/playerconnections <player>"));
		assertTrue(advanced.contains("/email check <player>"));
		String basic = type("bob " + command);
		assertTrue(basic.contains("/email set <email>"));
		assertFalse(basic.contains("check") || basic.contains("/playerconnections <player>"));
		assertTrue(type("console " + command).contains("Only players can use this command"));
	}

	@ParameterizedTest
	@CsvSource({ "paypal, PayPal, bob@pay.com, bobpay.com, not a valid e-mail",
			"discord, Discord, bob#1234, bob1234, not a valid Discord",
			"twitter, Twitter, @bob, bob, not a valid Twitter",
			"email, e-mail, bob@mail.org, bobmail.org, not a valid e-mail" })
	void setStoresValidValuesAcrossRestartAndRejectsOthers(String service, String title, String value, String wrong,
			String notValid) throws ReflectiveOperationException {
		// carol's first line makes her a player who has joined, so after her invalid value is
		// refused the check finds her but reports none.
		assertTrue(type("carol /" + service + " set " + wrong).contains(notValid));
		assertTrue(type("alice /" + service + " check carol").contains("The " + title + " of carol is none"));

		assertTrue(type("bob /" + service + " set " + value).contains("Your " + title + " is now " + value));
		// A restart forgets who joined; bob's invalid set below makes him join again without
		// changing what was saved, so the check reads the value from disk.
		restart();
		type("bob /" + service + " set " + wrong);
		assertTrue(type("alice /" + service + " check bob").contains("The " + title + " of bob is " + value));
	}

	@ParameterizedTest
	@ValueSource(strings = { "paypal", "discord", "twitter", "email" })
	void checkNeedsPermissionAJoinedPlayerAndItsForm(String service) {
		// Only here so that bob has joined; whether the value is accepted does not matter to the
		// checks below.
		type("bob /" + service + " set bob@#");
		assertTrue(type("bob /" + service + " check bob").contains("You do not have permission"));
		assertTrue(type("alice /" + service + " check carol").contains("never joined"));
		assertTrue(type("console /" + service + " check bob").contains("Only players can use this command"));
		// No arguments, a missing name, an unknown verb and an extra word.
		for (String form : new String[] { "", " check", " get bob", " check bob now" }) {
			assertTrue(type("alice /" + service + form).contains("Unknown form of that command"), form);
		}
	}

	private void setAllFour() {
		type("bob /paypal set bob@pay.com", "bob /discord set bob#1234", "bob /twitter set @bob",
				"bob /email set bob@mail.org");
	}

	@Test
	void guiShowsThePlayersFourConnectionsOnPanes() {
		setAllFour();
		List<String> expected = new ArrayList<>();
		expected.add("[alice] opened Connections");
		for (int slot = 0; slot < 27; slot++) {
			// Black panes (data 15) sit on even slots of the top and bottom rows, grey (7)
			// elsewhere: slot 0 gives 15, slots 1 and 9 give 7.
			expected.add("[alice] " + slot + " STAINED_GLASS_PANE:" + (slot % 2 == 0 && (slot < 9 || slot > 17) ? 15 : 7) + "  ");
		}
		// Index 0 holds the opened line, so slot 10 is index 11; data 3 is the PLAYER ordinal of
		// SkullType.
		expected.set(11, "[alice] 10 SKULL_ITEM:3 PayPal: bob@pay.com");
		expected.set(13, "[alice] 12 SKULL_ITEM:3 Discord: bob#1234");
		expected.set(15, "[alice] 14 SKULL_ITEM:3 Twitter: @bob");
		expected.set(17, "[alice] 16 SKULL_ITEM:3 Email: bob@mail.org");
		// The whole list is compared, so any extra or missing line fails.
		assertEquals(expected, Arrays.asList(type("alice /playerconnections bob").split("\\R")));
	}

	@Test
	void guiNeedsPermissionAJoinedPlayerAndToBeEnabled() throws IOException, ReflectiveOperationException {
		setAllFour();
		assertEquals("[bob] [PlayerConnections] You do not have permission to do that.",
				type("bob /playerconnections alice").trim());
		assertEquals("[alice] [PlayerConnections] That player has never joined the server.",
				type("alice /playerconnections carol").trim());
		type("carol /email set carol@mail.org");
		String carol = type("alice /playerconnections carol");
		assertTrue(carol.contains("10 SKULL_ITEM:3 PayPal: none") && carol.contains("16 SKULL_ITEM:3 Email: carol@mail.org"));

		// Leaves only GUI.Enable in the file, so other paths fall back to the jar's defaults; the
		// restart is needed because the plug-in caches its configuration.
		Files.write(dataFile("config.yml").toPath(), "GUI:\n  Enable: false\n".getBytes(StandardCharsets.UTF_8));
		restart();
		setAllFour();
		assertEquals("", type("alice /playerconnections bob"));
	}

	@Test
	void clicksInTheGuiAreCancelledAndOthersAreNot() {
		setAllFour();
		// Before the GUI opens, alice's open inventory is her own, whose title differs from the
		// GUI's, so the click goes through.
		assertTrue(type("alice click 5").contains("click on slot 5 done"));
		type("alice /playerconnections bob");
		assertTrue(type("alice click 10").contains("click on slot 10 cancelled"));
		Player alice = (Player) server.getOfflinePlayer("alice");
		// The cancelled click left the skull in its slot.
		assertNotNull(alice.getOpenInventory().getItem(10));
	}
}
