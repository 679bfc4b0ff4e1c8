package unnamed;

import static org.junit.Assert.*;
import static unnamed.MainMenuTest.*;

import java.io.DataInputStream;
import java.lang.reflect.Field;

import org.junit.Test;

import main.GameScreen;

public class ServerMessageTest {

	/**
	 * Compares by equals, so only an exact text counts.
	 */
	static boolean shownMessage(String text) {
		for (int i = 0; i < GameScreen.messages.size(); i++) {
			if (((ChatBubble) GameScreen.messages.elementAt(i)).text.equals(text)) {
				return true;
			}
		}
		return false;
	}

	/** The map's character list replaces the world's and stops the boss hunt at a boss (id over 2000000000). */
	@Test
	public void characterListStopsTheBossHuntAtABoss() throws Exception {
		world();
		AutoPlayer.tnpc = 3000;
		AutoPlayer.npc1 = true;
		AutoPlayer.sanNPC = true;
		Emulator.send(4, 1, 77, "xuong.kho");
		Emulator.await(() -> PauseScreen.characters.size() == 1 && ((Record) PauseScreen.characters.elementAt(0)).id == 77);
		// Id 77 is no boss, so the hunt keeps going.
		assertTrue(AutoPlayer.sanNPC);
		// Two characters: 5, then 2000000001. The second is over 2000000000, so the hunt must
		// stop.
		Emulator.send(4, 2, 5, "x", 2000000001, "xuong.kho");
		Emulator.await(() -> !AutoPlayer.sanNPC);
		assertEquals(2, PauseScreen.characters.size());
	}

	/** A boss whose saved id changed rewrites its saved line and the store; low ids change nothing. */
	@Test
	public void characterListRewritesChangedSavedIds() throws Exception {
		world();
		// The store and memory hold the same text, so the test can check that the rewrite reaches
		// both.
		Utils.saveString("records", "2000000005|boss.a\n7|b");
		ScoreSync.savedRecords = "2000000005|boss.a\n7|b";
		// boss.a's id moves from 2000000005 to 2000000009 and is rewritten. b's moves from 7 to 8
		// but stays, because its id is low.
		Emulator.send(4, 2, 2000000009, "boss.a", 8, "b");
		Emulator.await(() -> ScoreSync.savedRecords.startsWith("2000000009"));
		assertEquals("2000000009|boss.a\n7|b", ScoreSync.savedRecords);
		assertEquals(ScoreSync.savedRecords, Utils.loadString("records"));
		// Clears the saved entries so later tests start without any.
		SavedEntryTest.noEntries();
	}

	/** An info text stops revive and the timers when it asks for something; other texts show, or are dismissed while the refresh timer runs. */
	@Test
	public void infoTextsStopHelpersOrShow() throws Exception {
		world();
		AutoPlayer.autoHS = AutoCuocTimer.running = AutoCuocTimer2.running = AutoTaskSender.running = true;
		// This text counts as asking for something, so revive and all three timers must stop.
		Emulator.send(5, "Bạn phải có vé");
		Emulator.await(() -> !AutoPlayer.autoHS);
		assertFalse(AutoCuocTimer.running || AutoCuocTimer2.running || AutoTaskSender.running);
		Emulator.closeLayers();
		Emulator.send(5, "Hello");
		Emulator.await(() -> GameScreen.overlay != null);
		Emulator.closeLayers();
		// While the refresh timer runs, with autoNext on, this text is dismissed instead of shown.
		AutoRefresh.running = AutoPlayer.autoNext = true;
		Emulator.send(5, "Suỵt");
		Thread.sleep(400);
		// Turned off before the asserts, so a failure does not leave the timer flag on for later
		// tests.
		AutoRefresh.running = false;
		assertNull(GameScreen.overlay);
		assertFalse("the chat input opened", formShown());
		Emulator.closeLayers();
	}

	/** Chat lines with a blocked word are not shown while blocking is on. */
	@Test
	public void chatLinesPassTheBlockList() throws Exception {
		world();
		AutoPlayer.blockChat = true;
		GameScreen.messages.removeAllElements();
		Emulator.send(6, "see WWW.x");
		Emulator.send(6, "HaCk");
		Emulator.send(6, "hello");
		Emulator.await(() -> shownMessage("hello"));
		assertEquals(1, GameScreen.messages.size());
		AutoPlayer.blockChat = false;
		Emulator.send(6, "hack");
		Emulator.await(() -> shownMessage("hack"));
		AutoPlayer.blockChat = true;
	}

	/** The player's chat: "k<n>" changes zone, ".pro" is dropped, other text goes out as chat. */
	@Test
	public void ownChatTakesZoneCommands() throws Exception {
		world();
		// The map id becomes 5, so the zone change below carries map 5.
		Emulator.send(3, 5, 0);
		Emulator.await(() -> SpriteData.mapId == 5);
		Emulator.drain();
		Emulator.press(-7);
		Emulator.await(MainMenuTest::formShown);
		// Upper case "K3" still counts as a zone command: map 5, zone 3 goes out as message 6.
		GameScreen.inventory.input.setString("K3");
		PauseScreen.getInstance().handleMenu(2, 0);
		shows(GameScreen.instance);
		DataInputStream d = Emulator.expect(6);
		assertEquals(5, d.readInt());
		assertEquals(3, d.readInt());
		// The ".pro" line and the empty line send nothing, so the only chat message 7 is "hi".
		String[] lines = { "a.pro", "hi", "" };
		for (String line : lines) {
			GameScreen.inventory.input.setString(line);
			PauseScreen.getInstance().handleMenu(2, 0);
		}
		assertEquals("hi", Emulator.expect(7).readUTF());
	}

	/** Every message's command reaches GameUtil.handleKeyCode (offset by its key byte) and AutoPlayer.onCommand. */
	@Test
	public void everyCommandReachesTheReplyCodes() throws Exception {
		world();
		Field f = GameUtil.class.getDeclaredField("keyByte");
		f.setAccessible(true);
		// keyByte is read by reflection. The command byte is chosen so that, offset by the key
		// byte, it becomes reply code 59. The byte cast wraps.
		byte cmd = (byte) (59 - f.getByte(null));
		// Handling reply 59 clears this flag, so waiting for it shows the command got through.
		PendingRequests.awaiting59 = true;
		Emulator.send(cmd);
		Emulator.await(() -> !PendingRequests.awaiting59);
		assertEquals(cmd, AutoPlayer.getInstance().lastCommand);
	}
}
