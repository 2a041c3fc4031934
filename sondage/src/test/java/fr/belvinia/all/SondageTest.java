/*
 * Runs the plug-in's compiled classes in the console-driven Server, one fresh run per call of run,
 * and checks the lines printed to standard output. A local HTTP server from SpigotApi answers the
 * update check, because the sondage.updateUrl property that UpdateChecker reads is pointed at it
 * before every test. Poll ids are unknown in advance, so script lines carry {id} and {id1}, filled
 * in from the output printed so far just before Server.run reads each line.
 */
package fr.belvinia.all;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import standin.SpigotApi;

/** Drives the plug-in through the stand-in server's console, as a user would. */
class SondageTest {

	private static final String PREFIX = "§6[§bSondage§6]";
	/**
	 * Group 1 holds the poll id that lastId and replaceIds read back from the output.
	 */
	private static final Pattern ID = Pattern.compile("Id du sondage : §e(\\w+)");
	// Steve asks "Couleur ?" with the answers Rouge and Bleu (- stops at 2 answers), then validates
	private static final String[] POLL = { "Steve /sondage", "Steve click 1", "Steve type Couleur ?", "Steve click 2",
			"Steve click 7", "Steve click 24", "Steve click 26",
			"Steve click 12", "Steve type Rouge", "Steve click 2", "Steve click 15", "Steve type Bleu", "Steve click 2",
			"Steve click 26" };

	private static HttpServer api;

	@BeforeAll
	static void startUpdateApi() throws Exception {
		api = SpigotApi.start(0);
	}

	@AfterAll
	static void stopUpdateApi() {
		api.stop(0);
	}

	@BeforeEach
	void pointUpdateCheckAt() {
		// Repeated before each test because updateCheckComparesTheLatestVersionWithThePlugins
		// points the property at servers of its own, which are stopped afterwards.
		pointUpdateCheckAt(api);
	}

	private static void pointUpdateCheckAt(HttpServer server) {
		System.setProperty("sondage.updateUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/legacy/update.php");
	}

	/** Plays the console lines, where {id} and {id1} stand for the ids of the last and the first poll published, and returns what was printed. */
	private static String run(String[]... scripts) throws Exception {
		// Removed so saveDefaultConfig writes the bundled config.yml afresh and no earlier run
		// leaves its file behind.
		new File("plugins/Sondage/config.yml").delete();
		List<String> lines = new ArrayList<>();
		for (String[] script : scripts) {
			lines.addAll(Arrays.asList(script));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Autoflush makes each println reach out at once, so replaceIds sees every line already
		// printed; the finally restores the console even when the run fails.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			// The stream is lazy: a line gets its ids only when Server.run asks for it, so in POLL
			// followed by "Alex /sd 1 {id}" the id is the one printed when POLL's last click
			// published the poll.
			Server.run(new File("target/classes"), lines.stream().map(line -> replaceIds(line, new String(out.toByteArray(), StandardCharsets.UTF_8))).iterator());
		} finally {
			System.setOut(console);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/**
	 * Keeps the last match, so after two polls it is the second one's id, and it is empty when
	 * none was printed.
	 */
	private static String lastId(String out) {
		Matcher id = ID.matcher(out);
		String last = "";
		while (id.find()) {
			last = id.group(1);
		}
		return last;
	}

	private static String replaceIds(String line, String out) {
		Matcher first = ID.matcher(out);
		// {id1} takes the first match: with polls a1 then b2 printed, {id} becomes b2 and {id1}
		// a1.
		return line.replace("{id}", lastId(out)).replace("{id1}", first.find() ? first.group(1) : "");
	}

	private static void assertPrinted(String out, String... lines) {
		// the update check logs from its own thread, between any two lines
		String withoutLog = out.replaceAll("\\[INFO\\] \\[Sondage\\] .*\n", "");
		// A line passes if either form holds it, so an expected block of several printed lines
		// still matches when an update-check line lands inside it.
		for (String line : lines) {
			assertTrue(out.contains(line) || withoutLog.contains(line), "missing: " + line + "\nin:\n" + out);
		}
	}

	@Test
	void sondageOpensThePollMenuThatCancelCloses() throws Exception {
		// A shift-click on slot 1 must not open the question's anvil, while slot 22 still closes
		// the menu.
		String out = run(new String[] { "Steve /sondage", "Steve shift-click 1", "Steve click 22" });
		assertPrinted(out, "[Steve opens \"§8Sondage§5\"] 1: NAME_TAG \"§eQuestion du sondage\", 7: PAPER \"§fNombre de réponses\", 22: BARRIER \"§cAnnuler\"\n",
				"[Steve closes \"§8Sondage§5\"]");
		assertFalse(out.contains("Question du sondage ?"), "a shift-click opened the question's anvil");
	}

	@Test
	void commandsAnswerWhatTheyCannotDo() throws Exception {
		String out = run(new String[] { "/sondage", "Steve /tirage zzz", "Steve /sd 1" });
		assertPrinted(out, "[console] " + PREFIX + "§6 Vous ne pouvez pas car vous n'êtes pas un joueur !",
				"[to Steve] " + PREFIX + "§c Ce sondage n'existe pas ou a déjà été tiré !",
				"[to Steve] " + PREFIX + "§c Il manque des arguments !");
	}

	@Test
	void aPollIsBuiltInMenusAndAnvilsThenPublished() throws Exception {
		String out = run(new String[] { "Steve /sondage", "Steve click 1", "Steve type Couleur préférée ?", "Steve click 2",
				// 2 answers at first; + stops at 5
				"Steve click 7", "Steve click 6", "Steve click 6", "Steve click 6", "Steve click 6", "Steve click 26",
				"Steve click 9", "Steve type Rouge", "Steve click 2", "Steve click 11", "Steve type Bleu", "Steve click 2",
				"Steve click 13", "Steve type Vert", "Steve click 2", "Steve click 15", "Steve type Jaune", "Steve click 2",
				"Steve click 17", "Steve type Noir", "Steve click 2", "Steve click 26" });
		String id = lastId(out);
		assertPrinted(out, "[Steve opens \"Question du sondage ?\"] 0: PAPER \"Votre question\"",
				"[Steve opens \"§8Sondage\"] 1: NAME_TAG \"§eQuestion du sondage : Couleur préférée ?\"",
				"[Steve opens \"§8Sondage§b\"] 9: PAPER \"§fRéponse 1 : Rouge\", 11: PAPER \"§fRéponse 2\", 13: PAPER \"§fRéponse 3\", 15: PAPER \"§fRéponse 4\", 17: PAPER \"§fRéponse 5\"",
				"[broadcast] §aCouleur préférée ?\n",
				"[broadcast] •  Rouge  (click: /sd 1 " + id + ", hover: §7§oCliquez pour voter !)",
				"[broadcast] •  Noir  (click: /sd 5 " + id + ", hover: §7§oCliquez pour voter !)",
				"(click: /tirage " + id + ", hover: §7§oClickez pour faire le tirage !)");
	}

	@Test
	void aPlayerVotesOnceForAnAnswerOfAPublishedPoll() throws Exception {
		// Alex votes twice, and Bob picks answer 6 of a two-answer poll and then an unknown id;
		// both of Bob's votes get the invalid-vote message.
		String out = run(POLL, new String[] { "Alex /sd 1 {id}", "Carl /sd 1 {id}", "Alex /sd 2 {id}", "Bob /sd 6 {id}", "Bob /sd 1 zzz" });
		assertPrinted(out, "[to Alex] " + PREFIX + "§a Votre vote est enregistré !\n[to Carl] " + PREFIX + "§a Votre vote est enregistré !\n"
				+ "[to Alex] " + PREFIX + "§c Vous avez déjà voté !\n"
				+ "[to Bob] " + PREFIX + "§c Ce vote n'est pas valide !\n[to Bob] " + PREFIX + "§c Ce vote n'est pas valide !\n");
	}

	@Test
	void tirageBroadcastsEachAnswersShareOnce() throws Exception {
		String out = run(POLL, new String[] { "Alex /sd 1 {id}", "Bob /sd 1 {id}", "Carl /sd 2 {id}", "Alex /tirage {id}",
				// a second poll of Steve's, with the same answers, stays open while he draws the first
				"Steve /sondage", "Steve click 1", "Steve type Météo ?", "Steve click 2", "Steve click 7", "Steve click 26", "Steve click 26",
				"Steve /tirage {id1}", "Steve /tirage {id1}", "/tirage {id}", "/tirage {id}" });
		// Alex, who did not make the poll, is refused; Steve draws the first poll once and is
		// refused the second time; the console draws the second, unvoted poll once. Two of three
		// votes for Rouge are expected as 66 %, a share rounded down.
		assertPrinted(out, "[to Alex] " + PREFIX + "§c Ce sondage n'existe pas ou a déjà été tiré !\n",
				"[broadcast] §6§lRésultats du sondage :\n[broadcast] \n[broadcast] •  Rouge <-- 66 %\n[broadcast] •  Bleu <-- 33 %\n"
				+ "[to Steve] " + PREFIX + "§c Ce sondage n'existe pas ou a déjà été tiré !\n",
				// no vote at all
				"[broadcast] •  Rouge <-- 0 %\n[broadcast] •  Bleu <-- 0 %\n[console] " + PREFIX + "§c Ce sondage n'existe pas ou a déjà été tiré !\n");
	}

	@Test
	void updateCheckComparesTheLatestVersionWithThePlugins() throws Exception {
		// The class-wide server was started with no versions, so the check is expected to log that
		// it failed.
		assertPrinted(run(), "[INFO] [Sondage] Could not check for updates");
		for (String[] latest : new String[][] { { "2.0", "There is a new update available." }, { "1.0", "There is not a new update available." } }) {
			// Each case starts a server reporting the given latest version for resource 87399, the
			// id Main passes to UpdateChecker.
			HttpServer versions = SpigotApi.start(0, "87399=" + latest[0]);
			pointUpdateCheckAt(versions);
			try {
				assertPrinted(run(), "[INFO] [Sondage] " + latest[1]);
			} finally {
				// Stopped even when the assertion fails.
				versions.stop(0);
			}
		}
	}
}
