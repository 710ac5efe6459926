/*
 * Drives the SimpleMessager plugin through the stub Bukkit server with console lines and compares
 * the player messages it prints as "[Name] text". Each test gets a fresh plugins folder, so the
 * config comes from the jar defaults unless a test writes it first. Within a test the server
 * persists, so ticks and joins accumulate.
 */
package net.lormetec.creatorfromhell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimpleMessagerTest {
	static final List<String> HELLO = List.of("[Alice] §6Welcome, Alice!");
	@TempDir
	Path plugins;
	Bukkit server;

	Path config() throws Exception {
		return Files.createDirectories(plugins.resolve("SimpleMessager")).resolve("config.yml");
	}

	/**
	 * Builds the server on first use, after any config a test wrote, and returns only the lines
	 * printed during this call.
	 */
	List<String> run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		if (server == null)
			server = new Bukkit(plugins.toFile());
		for (String line : lines)
			server.dispatch(line);
		System.setOut(out);
		return printed.toString().lines().toList();
	}

	@Test
	void broadcastReachesEveryPlayerEachInterval() throws Exception {
		List<String> both = List.of(HELLO.get(0), "[Bob] §6Welcome, Bob!");
		// Broadcasts land at ticks 1 and 601; the 599 ticks between carry only the join greetings
		// at tick 3.
		assertEquals(both, run("join Alice", "join Bob", "tick 1"));
		assertEquals(both, run("tick 599")); // the greetings
		assertEquals(both, run("tick 1"));
	}

	@Test
	void greetingThreeTicksAfterJoinUnlessLoginIsOff() throws Exception {
		// Alice joins at tick 1, so her greeting comes at tick 4, just after this call; the tick-1
		// broadcast found nobody.
		assertEquals(List.of(), run("tick 1", "join Alice", "tick 2"));
		assertEquals(HELLO, run("tick 1"));
		Files.writeString(config(), "Core:\n  Login: false");
		// Forces a new server that reads the edited config and restarts at tick 0.
		server = null;
		assertEquals(List.of(), run("tick 1", "join Alice", "tick 3"));
	}

	@Test
	void updateStoresRawTextAndShowsItTranslated() throws Exception {
		assertEquals(List.of("[Alice] §6Message updated. New message:", "[Alice] Hi $player §aall"), run("join Alice sm.update", "Alice /sm update Hi $player &aall"));
		assertTrue(Files.readString(config()).contains("Message: Hi $player &aall\n"));
	}

	@Test
	void viewWithoutUsageAndNoReplyToConsole() throws Exception {
		assertEquals(List.of("[Alice] §6Current message:", "[Alice] §6Welcome, $player!"), run("join Alice sm.view", "Alice /sm view"));
		// Command.execute prints usage on a false return and the console sender prints unprefixed,
		// so empty output means neither happened.
		assertEquals(List.of(), run("/sm view"));
	}

	@Test
	void reloadReadsEditedConfig() throws Exception {
		run("join Alice sm.reload sm.view");
		Files.writeString(config(), "Core:\n  Message: Edited");
		assertEquals(List.of("[Alice] §fReloaded configuration file!", "[Alice] §6Current message:", "[Alice] Edited"), run("Alice /sm reload", "Alice /sm view"));
	}

	@Test
	void toggleOffStopsBroadcastAndSavesIt() throws Exception {
		run("join Alice sm.toggle", "tick 3");
		// The broadcast due at tick 601 would fall inside these 600 ticks.
		assertEquals(List.of("[Alice] §fSimple Messager has been disabled."), run("Alice /sm toggle", "tick 600"));
		assertTrue(Files.readString(config()).contains("Enabled: false"));
	}

	@Test
	void toggleOnAfterStartingDisabled() throws Exception {
		Files.writeString(config(), "Core:\n  Enabled: false");
		assertEquals(List.of("[Alice] §fSimple Messager has been enabled.", HELLO.get(0)), run("join Alice sm.toggle", "Alice /sm toggle", "tick 1"));
		assertEquals(HELLO, run("tick 600"));
		assertTrue(Files.readString(config()).contains("Enabled: true"));
	}

	@Test
	void helpAndRefusal() throws Exception {
		List<String> help = run("join Alice sm.update", "join Bob", "Alice /sm");
		assertEquals("[Alice] §6~~~ Simple Messager Help ~~~", help.get(0));
		assertEquals(help, run("Alice /sm what"));
		assertEquals(help, run("Alice /sm update"));
		// update x supplies text, so the refusal cannot be the help for a bare update.
		for (String command : new String[] { "reload", "toggle", "update x", "view" })
			assertEquals(List.of("[Bob] §cI'm sorry, but you do not have permission to do that."), run("Bob /sm " + command));
	}
}
