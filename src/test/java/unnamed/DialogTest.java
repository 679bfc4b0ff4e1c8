/*
 * Drives the overlay dialogs with simulated key presses and checks their text lines, option
 * labels, and which callbacks or ids run. labels and text flatten the shared overlay into strings
 * for comparison. Further cases check amount formatting, and how chat bubbles in
 * GameScreen.messages start off screen, scroll left and are removed. Each test closes open layers
 * first, because the overlay is shared static state.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

import main.GameScreen;

public class DialogTest {
	/**
	 * Counts callback runs; JUnit creates a fresh instance for each test method, so every test
	 * starts at 0.
	 */
	int runs;

	static String labels() {
		String s = "";
		// A '/' follows each label, so a yes/no dialog gives the yes label, '/', the no label and
		// a trailing '/'.
		for (Object o : GameScreen.overlay.items) {
			s += ((MenuItem) o).text + "/";
		}
		return s;
	}

	static String text() {
		String s = "";
		for (Object o : GameScreen.overlay.lines) {
			s += " " + o;
		}
		// trim removes the space added before the first line, so a question that wrapped at spaces
		// compares equal to the original string.
		return s.trim();
	}

	/** A dialog shows its text and options; fire runs the chosen one and closes it. */
	@Test
	public void dialogRunsChosenOption() throws Exception {
		InputTest.ready(false);
		Emulator.closeLayers();
		String q = "Do you really want to sell this sword for a handful of coins today?";
		GameScreen.showDialogWithCallback(q, () -> runs++);
		assertEquals(q, text());
		// The long question must wrap onto more than one line.
		assertTrue(GameScreen.overlay.lines.size() > 1);
		assertEquals(Strings.yes + "/" + Strings.no + "/", labels());
		// Fire on the first option runs the callback once and closes the dialog.
		Emulator.press(-5);
		assertEquals(1, runs);
		assertNull(GameScreen.overlay);
		assertFalse(GameScreen.dialogManager.visible);
		GameScreen.showDialogWithCallback(q, () -> runs++);
		// Down, then fire, picks the no option, so the callback does not run.
		Emulator.press(-2);
		Emulator.press(-5);
		GameScreen.showQuestion("Go?", () -> runs++);
		assertEquals(Strings.ok + "/", labels());
		// This key dismisses the question without running its callback, so runs is still 1.
		Emulator.press(-7);
		assertEquals(1, runs);
		assertNull(GameScreen.overlay);
	}

	/** The other dialogs: their labels, and where their option's id goes. */
	@Test
	public void dialogsHandTheirIds() throws Exception {
		BaseScreen prev = GameScreen.currentScreen;
		InputTest.Probe p = InputTest.probe();
		// The probe records ids as it gets them; a negative entry comes either from a negative id
		// or from leaveRoom, which the probe negates.
		GameScreen.showChoice("c", 7);
		Emulator.press(-5);
		GameScreen.showDialogWithCount("d", 3, p);
		assertEquals(Strings.yes + "/" + Strings.no + "/", labels());
		Emulator.press(-5);
		GameScreen.showQuestionWithCount("e", 4, p);
		assertEquals(Strings.ok + "/", labels());
		Emulator.press(-5);
		// 7 comes from showChoice, and 3 and 4 come from the two count dialogs, in the order they
		// were fired.
		assertEquals("[7, -3, -4]", p.got.toString());
		GameScreen.showNotice("n");
		assertEquals(Strings.accept + "/", labels());
		GameScreen.showDefaultMessage();
		assertEquals(Strings.defaultMessage, text());
		assertEquals(Strings.ok + "/", labels());
		// ChatMenu.active is set only while the dialog is built, then reset so later tests are
		// unaffected.
		ChatMenu.active = true;
		GameScreen.showDialog("f", new Vector<MenuItem>());
		ChatMenu.active = false;
		Emulator.press(-7);
		assertNull(GameScreen.overlay);
		GameScreen.currentScreen = prev;
	}

	/** One amount: "yes" and the question names it; both: one option per unit; onNo replaces cancel. */
	@Test
	public void choiceDialogAmounts() throws Exception {
		InputTest.ready(false);
		Emulator.closeLayers();
		// With a zero first amount there is one yes option, and the question names only 7 in the
		// secondary unit; onNo is null, so the second item is the shared cancelItem.
		GameScreen.showChoiceDialog(0, 7, null, () -> runs++, null);
		assertEquals(Strings.yes + "/" + Strings.no + "/", labels());
		assertTrue(text().startsWith(Strings.payQuestion + " 7" + Strings.unitSecondary));
		assertSame(GameScreen.cancelItem, GameScreen.overlay.items.elementAt(1));
		Emulator.press(-5);
		// With both amounts there is one option per unit plus no. Two down presses and fire pick
		// no, which runs onNo (+1000) after the earlier yes (+1), giving 1001.
		GameScreen.showChoiceDialog(5, 7, () -> runs += 10, () -> runs += 100, () -> runs += 1000);
		assertEquals(Strings.unitPrimary + "/" + Strings.unitSecondary + "/" + Strings.no + "/", labels());
		String t = text();
		assertTrue(t, t.startsWith(Strings.payChoiceQuestion) && t.contains("5" + Strings.unitPrimary));
		Emulator.press(-2);
		Emulator.press(-2);
		Emulator.press(-5);
		assertEquals(1001, runs);
	}

	@Test
	public void amounts() {
		// Groups digits in threes with '.'; a negative such as -5000 is left ungrouped.
		assertEquals("0", GameScreen.formatThousands(0));
		assertEquals("-5", GameScreen.formatThousands(-5));
		assertEquals("-5000", GameScreen.formatThousands(-5000));
		assertEquals("1.005", GameScreen.formatThousands(1005));
		assertEquals("1.000.000", GameScreen.formatThousands(1000000));
		assertEquals("1.234.567", GameScreen.formatThousands(1234567));
		// Returns empty when neither amount is positive and leaves out any non-positive part. With
		// the flag false it uses the alternate primary unit and joins both parts with " - ".
		assertEquals("", GameScreen.formatAmount(0, -3, true));
		assertEquals("20" + Strings.unitSecondary, GameScreen.formatAmount(-1, 20, true));
		assertEquals("1.500" + Strings.unitPrimaryAlt + " - 20" + Strings.unitSecondary,
				GameScreen.formatAmount(1500, 20, false));
		assertEquals("1" + Strings.unitPrimary, GameScreen.formatAmount(1, 0, true));
	}

	/** Empty (or chat-menu) messages are dropped; the head bubble scrolls off, then is dropped. */
	@Test
	public void messagesScrollAway() throws Exception {
		InputTest.ready(false);
		Emulator.closeLayers();
		// Holding transitionState at 0 keeps the bubbles still, so their starting x can be
		// checked; finally sets it back to -1 even if an assertion fails.
		GameScreen.transitionState = 0;
		ChatBubble c;
		try {
			Thread.sleep(100);
			GameScreen.messages.removeAllElements();
			GameScreen.messageY = 0;
			GameScreen.showMessage("");
			ChatMenu.active = true;
			GameScreen.showMessage("x");
			ChatMenu.active = false;
			assertEquals(0, GameScreen.messages.size());
			GameScreen.showMessage("Hello there world");
			GameScreen.showMessage("second");
			c = (ChatBubble) GameScreen.messages.elementAt(0);
			// The head bubble starts 10 pixels past the right edge, and messageY has moved from 0
			// to 1 after two messages.
			assertEquals(GameScreen.screenWidth + 10, c.x);
			assertEquals(1, GameScreen.messageY);
		} finally {
			GameScreen.transitionState = -1;
		}
		Emulator.await(() -> c.x < GameScreen.screenWidth);
		assertEquals(GameScreen.screenWidth + 10, ((ChatBubble) GameScreen.messages.elementAt(1)).x);
		// Setting x to 0 brings the head close to removal; the assertion checks it is dropped only
		// once its whole text width is past the left edge.
		c.x = 0;
		Emulator.await(() -> GameScreen.messages.size() == 1);
		assertTrue("dropped at " + c.x + " with text drawn " + GameScreen.font1.stringWidth(c.text) + " wide",
				c.x + GameScreen.font1.stringWidth(c.text) <= 0);
		// Emptying the list lets messageY return to 0.
		GameScreen.messages.removeAllElements();
		Emulator.await(() -> GameScreen.messageY == 0);
	}
}
