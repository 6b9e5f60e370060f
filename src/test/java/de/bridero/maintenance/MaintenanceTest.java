/*
 * Runs the Maintenance plug-in on the test server via Bukkit.run and compares its printed output
 * and saved config.yml with exact text. Input lines are "join <name> <permissions...>", "<name>
 * /<command> <args>" for a player, or a bare console command. Each test has a fresh server folder.
 */
package de.bridero.maintenance;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MaintenanceTest {

	static final String KICK = " kicked: §c§lTHE SERVER IS CURRENTLY ON MAINTENANCE\n";

	@TempDir
	File dir;

	/** Output after the start, and after the line "-" if typed. */
	String run(String... lines) throws Exception {
		StringWriter out = new StringWriter();
		// Loads the plug-in as a class folder, so target/classes must hold its compiled classes
		// and plugin.yml.
		Bukkit.run(dir, new File[] {new File("target/classes")}, new BufferedReader(new StringReader(String.join("\n", lines))),
				new PrintWriter(out));
		// The non-greedy cut stops at the first "Enabled Maintenance"; the greedy one drops
		// everything up to the last "Unknown command: -" printed for the line "-".
		return out.toString().replaceFirst("(?s).*?Enabled Maintenance\n", "").replaceFirst("(?s).*Unknown command: -\n", "");
	}

	String config() throws IOException {
		return Files.readString(new File(dir, "plugins/Maintenance/config.yml").toPath());
	}

	@Test
	void enablingGreetsPlayersOnline() throws Exception {
		// These lines come from the re-enable on "reload"; its "Enabled Maintenance" survives
		// because only the first one is cut.
		assertEquals("Alice: §a§lMAINTENANCE PLUGIN ENABLED\nAlice: §a§lPLUGIN MADE BY EXAMPLEDEV\nEnabled Maintenance\n",
				run("join Alice", "reload"));
	}

	@Test
	void enableStoresTrueAndKicksEveryone() throws Exception {
		// Having maintenance.bypass does not spare a player from the kick on enabling.
		assertEquals("CONSOLE: §aThe Maintenance was enabled!\nAlice" + KICK + "Bob" + KICK
				+ "CONSOLE: §cThe maintenance already started!\n",
				run("join Alice", "join Bob maintenance.bypass", "enablemaintenance", "enablemaintenance"));
		// Saved as the quoted string 'true', not a YAML boolean.
		assertEquals("maintenance: 'true'\n", config());
	}

	@Test
	void disableStoresFalse() throws Exception {
		assertEquals("CONSOLE: §aThe Maintenance was disabled!\nCONSOLE: §cThe maintenance is not enabled!\n",
				run("enablemaintenance", "-", "disablemaintenance", "disablemaintenance"));
		assertEquals("maintenance: 'false'\n", config());
	}

	@Test
	void disableFromMissingAndEnableFromFalse() throws Exception {
		assertEquals("CONSOLE: §cThe maintenance was disabled!\nCONSOLE: §aThe Maintenance was enabled!\n",
				run("disablemaintenance", "enablemaintenance"));
	}

	@Test
	void bypassTogglesOwnAndOthersEntries() throws Exception {
		assertEquals("Bob: §aYou are now bypassing the Maintenance-mode!\n"
				+ "Bob: §cYou are no longer bypassing The maintenance mode!\n"
				+ "Bob: §aThe player§b Carol §aIs now bypassing the Maintenance-mode\n"
				+ "Carol: §aYou are now bypassing the Maintenance-mode!\n"
				+ "Bob: §aThe player§b Carol §aIs no longer bypassing the Maintenance-mode!\n"
				+ "Carol: §cYou are no longer bypassing the Maintenance-mode!\n",
				run("join Bob maintenance.bypass", "join Carol", "Bob /bypassmaintenance", "Bob /bypassmaintenance",
						"Bob /bypassmaintenance Carol", "Bob /bypassmaintenance Carol"));
		// Entries toggled off stay stored as 'false' instead of being removed.
		assertEquals("bypassed:\n  Bob: 'false'\n  Carol: 'false'\n", config());
	}

	@Test
	void commandsRefuseArgumentsAndSendersWithoutPermission() throws Exception {
		// A player without permission gets no reply to /enablemaintenance, but a refusal to
		// /bypassmaintenance.
		assertEquals("CONSOLE: §cUse §b/enablemaintenance§c!\nCONSOLE: §cUse §b/disablemaintenance§c!\n"
				+ "Bob: §cThis player is not online!\nBob: §cUse §b/bypassmaintenance§c or§b /bypassmaintenance <Player>§c!\n"
				+ "Carol: §cYou dont have the Permissions to do that!\nCONSOLE: Please only use this Command as a player!\n",
				run("join Carol", "join Bob maintenance.bypass", "enablemaintenance now", "Carol /enablemaintenance",
						"disablemaintenance now", "Bob /bypassmaintenance Dave", "Bob /bypassmaintenance Carol Dave",
						"Carol /bypassmaintenance", "bypassmaintenance"));
	}

	@Test
	void joinDuringMaintenanceKicksAllButBypassers() throws Exception {
		// After "-", only the joiner with neither a bypass entry nor the permission is kicked;
		// after disabling, a join prints nothing.
		assertEquals("Alice" + KICK + "CONSOLE: §aThe Maintenance was disabled!\n",
				run("join Bob maintenance.bypass", "join Carol", "Bob /bypassmaintenance Carol", "enablemaintenance", "-",
						"join Alice", "join Bob maintenance.bypass", "join Carol", "disablemaintenance", "join Alice"));
	}

	@Test
	void stateSurvivesRestart() throws Exception {
		run("join Bob maintenance.bypass", "Bob /bypassmaintenance", "enablemaintenance");
		// This join has no permission, so only the stored bypass entry keeps the player on after
		// the restart.
		assertEquals("Alice" + KICK, run("join Alice", "join Bob"));
	}
}
