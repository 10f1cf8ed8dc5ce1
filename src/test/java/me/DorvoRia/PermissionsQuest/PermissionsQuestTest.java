/*
 * Runs the plugin end to end through the stub server. Each test feeds console lines to the plugin
 * through System.in and captures everything players are told from System.out. It then checks that
 * the expected messages appear in the given order, and one test also checks the saved config file.
 */
package me.DorvoRia.PermissionsQuest;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PermissionsQuestTest {
	/**
	 * JUnit makes a fresh folder for each test and deletes it afterwards, so config.yml never
	 * carries over from one test to the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private void assertChat(String console, String... messages) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream chat = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(console.getBytes()));
		System.setOut(new PrintStream(chat, true));
		Server.main(new String[] { folder.getRoot().getPath() });
		System.setOut(out);
		// Each search starts at the index of the previous match, so the messages must appear in
		// the given order. Because from stays on the match, two equal messages in a row could both
		// match the same line.
		int from = 0;
		for (String message : messages) {
			from = chat.toString().indexOf(message, from);
			assertTrue(message + " in " + chat, from >= 0);
		}
	}

	@Test
	public void lvlupTakesTheQuestAndPromotes() throws Exception {
		assertChat("Steve group ExampleRank1\nSteve /lvlup\nSteve money 100\nSteve /lvlup\nSteve give 264 10\nSteve /lvlup\nSteve /lvlup\nSteve group ExampleRank1\nSteve /lvlup\nSteve money 100\nSteve /lvlup\nSteve group Miner\nSteve /lvlup\n",
				"Something is wrong with your Economy Account!", "You don't have the required Items.", "Congratulations. You reached the next level.", "You can't use /lvlup for your level", "You don't have enough money!", "You don't have the required Items.", "there is no quest for your level.");
	}

	@Test
	public void questShowsTheQuestOfTheRank() throws Exception {
		assertChat("Alex group ExampleRank3\nAlex /quest\n", "Deine Aufgabe ist: Collect 24 Diamonds and 1 Stack of Iron");
		assertTrue(Files.readAllLines(folder.getRoot().toPath().resolve("config.yml")).contains("written: true"));
	}
}
