/*
 * Switches the helper toggles on a logged-in world screen and checks the messages they send to the
 * emulated server. request skips command-2 messages until one carries the wanted code, then
 * returns their second int. character builds a Record with only an id, for use as selectedChar.
 * Tests put back the intervals, stamina and flags they change, so later tests start from the
 * world() baseline.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.MainMenuTest.*;

import java.io.DataInputStream;

import org.junit.Test;

import main.GameMidlet;
import main.GameScreen;

public class HelperTest {

	/** Reads REQUEST messages until one with this code; returns its argument. */
	static int request(int code) throws Exception {
		// The 6-second loop only limits the search across messages; each expect can still block
		// for up to its own 5-second timeout.
		for (long end = System.currentTimeMillis() + 6000; System.currentTimeMillis() < end;) {
			DataInputStream d = Emulator.expect(2);
			if (d.readInt() == code) {
				return d.readInt();
			}
		}
		throw new AssertionError("no request " + code);
	}

	static Record character(int id) {
		Record r = new Record();
		r.id = id;
		return r;
	}

	/** The add-on menu's auto-eat entry makes the helper thread eat (item 5) while stamina is low. */
	@Test
	public void autoEatEatsWhileStaminaIsLow() throws Exception {
		world();
		// Command 3 sets map id 4 and command 2 sets stamina to 50, as the await below confirms.
		Emulator.send(3, 4, 0);
		Emulator.send(2, (byte) 100, 50, 5000);
		Emulator.await(() -> SpriteData.mapId == 4 && GameMidlet.myChar.stamina == 50);
		Emulator.press(-6);
		Emulator.press(-5);
		// Four down presses move to the auto-eat entry of the add-on menu.
		for (int i = 0; i < 4; i++) {
			Emulator.press(-2);
		}
		Emulator.press(-5);
		assertTrue(AutoPlayer.autoAn);
		// Eating shows up as a command-5 message carrying item 5.
		assertEquals(5, Emulator.expect(5).readShort());
		new AutoToggleAction(0).perform();
		assertFalse(AutoPlayer.autoAn);
		Emulator.closeLayers();
	}

	/** Each helper sends its request while on; eating skips map 17; boss hunt walks the zones. */
	@Test
	public void helpersSendTheirRequests() throws Exception {
		world();
		long tcuoc = AutoPlayer.tcuoc, tnpc = AutoPlayer.tnpc;
		// Shortening both intervals to 100 makes the helpers send within the test's waits; the
		// original values are restored at the end.
		AutoPlayer.tcuoc = AutoPlayer.tnpc = 100;
		// Toggles 1 to 3 send requests 23, 24 and 25, each with argument -1; each toggle is
		// performed twice, on and then off.
		int[] codes = { 23, 24, 25 };
		for (int i = 0; i < 3; i++) {
			new AutoToggleAction(i + 1).perform();
			assertEquals(-1, request(codes[i]));
			new AutoToggleAction(i + 1).perform();
		}
		PauseScreen.selectedChar = character(2000000055);
		// Toggle 5 sends command 4 with the selected character's id and the byte 1.
		new AutoToggleAction(5).perform();
		DataInputStream d = Emulator.expect(4);
		assertEquals(2000000055, d.readInt());
		assertEquals(1, d.readByte());
		new AutoToggleAction(5).perform();

		// On map 17, low stamina with auto-eat on still produces no command 5 within 600 ms.
		Emulator.send(3, 17, 0);
		Emulator.await(() -> SpriteData.mapId == 17);
		GameMidlet.myChar.stamina = 10;
		AutoPlayer.autoAn = true;
		assertTrue(Emulator.silent(5, 600));
		AutoPlayer.autoAn = false;

		// Toggle 10 sends command 6 with the map id 8 and zone 19, then a second one with -1.
		SpriteData.mapId = 8;
		AutoPlayer.getInstance().khu = 19;
		new AutoToggleAction(10).perform();
		assertTrue(AutoPlayer.sanNPC);
		d = Emulator.expect(6);
		assertEquals(8, d.readInt());
		assertEquals(19, d.readInt());
		d = Emulator.expect(6);
		d.readInt();
		assertEquals(-1, d.readInt());
		new AutoToggleAction(10).perform();
		assertFalse(AutoPlayer.sanNPC);
		AutoPlayer.tcuoc = tcuoc;
		AutoPlayer.tnpc = tnpc;
		GameMidlet.myChar.stamina = 100;
		Emulator.closeLayers();
	}

	/** showCoinTimer..showAttackTimer start the four timers, each sending its request, and stop them. */
	@Test
	public void timersRunUntilTurnedOff() throws Exception {
		world();
		PauseScreen.selectedChar = character(2000000066);
		// Toggles 6 to 9 each open a menu whose first item reads turnOn plus that toggle's label;
		// choosing the item starts its timer.
		for (int t = 6; t <= 9; t++) {
			new AutoToggleAction(t).perform();
			assertEquals(Strings.turnOn + Strings.toggleLabels[t], item(0).text);
			choose(0);
			Emulator.closeLayers();
		}
		// request discards messages with other codes, so these must be awaited in arrival order; a
		// code that came earlier than the one being awaited would be skipped.
		request(23);
		request(24);
		assertEquals(2000000066, request(33));
		assertEquals(2000000066, Emulator.expect(4).readInt());
		for (int t = 6; t <= 9; t++) {
			new AutoToggleAction(t).perform();
			assertEquals(Strings.turnOff + Strings.toggleLabels[t], item(0).text);
			choose(0);
			Emulator.closeLayers();
		}
		Thread.sleep(100);
		Emulator.drain();
		// After all four are turned off and the stream is drained, 3.2 s with no command 2 shows
		// every timer stopped.
		assertTrue(Emulator.silent(2, 3200));
	}

	/** Fire selects the highlighted character; type 1 is sent at once, types 0 and 2 only on yes. */
	@Test
	public void characterActionsAskForTypes0And2() throws Exception {
		world();
		// Command 4 lists a count followed by id and name pairs, here two characters.
		Emulator.send(4, 2, 2000000011, "a", 2000000022, "b");
		Emulator.await(() -> PauseScreen.characters.size() == 2);
		// These presses end on the second entry, and fire selects it.
		Emulator.press(-1);
		Emulator.press(-2);
		Emulator.press(-5);
		assertEquals(2000000022, PauseScreen.selectedChar.id);
		Emulator.drain();
		Emulator.press(-2);
		Emulator.press(-5);
		// Down and fire on the action list send type 1 at once as command 10.
		DataInputStream d = Emulator.expect(10);
		assertEquals(2000000022, d.readInt());
		assertEquals(1, d.readInt());
		// Two fire presses end on a confirmation dialog; down and fire leave it with no, and no
		// command 10 follows.
		Emulator.press(-5);
		Emulator.press(-5);
		assertNotNull(GameScreen.overlay);
		Emulator.press(-2);
		Emulator.press(-5);
		assertNull(GameScreen.overlay);
		assertTrue(Emulator.silent(10, 300));
		// The same path two entries further down, confirmed with fire, sends type 2.
		Emulator.press(-5);
		Emulator.press(-2);
		Emulator.press(-2);
		Emulator.press(-5);
		Emulator.press(-5);
		d = Emulator.expect(10);
		assertEquals(2000000022, d.readInt());
		assertEquals(2, d.readInt());
		// A one-entry list replaces the two; fire must select its only character, not an index
		// left over from the longer list.
		Emulator.send(4, 1, 2000000033, "c");
		Emulator.await(() -> PauseScreen.characters.size() == 1);
		Emulator.press(-5);
		assertEquals("fire on a shorter list", 2000000033, PauseScreen.selectedChar.id);
		Emulator.closeLayers();
	}
}
