package unnamed;

import static org.junit.Assert.*;
import static unnamed.MainMenuTest.*;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import main.GameScreen;

public class TableRoomTest {

	/** The server's ROOM message: owner, then (id, name) per seat; waits until the room shows it. */
	static void room(int owner, Object... seats) throws Exception {
		world();
		BattleScreen2.ended = BattleScreen2.waiting = BattleScreen2.started = false;
		// Kept so the wait below can tell the new room's list from the old one.
		Vector old = BattleScreen2.players;
		// Header: pieces 3, bonuses 1, owner, time 30, then the seat count. Each seat is an id and
		// a name, so 8 seat arguments give 4 seats.
		Object[] f = { (byte) 3, (byte) 1, owner, 30, seats.length / 2 };
		Object[] all = Arrays.copyOf(f, 5 + seats.length);
		// The seats follow the 5 header fields.
		System.arraycopy(seats, 0, all, 5, seats.length);
		Emulator.send(30, all);
		// Waits for both the new list and the room screen, because the message is handled on
		// another thread.
		Emulator.await(() -> BattleScreen2.players != old && GameScreen.currentScreen == BattleScreen.instance);
		// Drops what the client sent on entering, so the expects below see only what the test
		// causes.
		Emulator.drain();
	}

	/**
	 * seatOrder maps each seat to a screen slot. It is waited for, because server messages are
	 * handled on another thread.
	 */
	static void seats(int... order) throws Exception {
		Emulator.await(() -> Arrays.equals(order, BattleScreen2.seatOrder));
	}

	static void closed() throws Exception {
		Emulator.send(38);
		// A closed room leads back to PauseScreen with no transition running.
		Emulator.await(() -> GameScreen.currentScreen == PauseScreen.getInstance() && GameScreen.transitionState == -1);
	}

	/** The room menu's last entry, Leave, of the three an ended round offers: the question shows. */
	static void leaveFromTheMenu() throws Exception {
		// -6 opens the menu, two presses of -2 step to the third entry, and -5 picks it.
		Emulator.press(-6);
		assertEquals(3, items().size());
		Emulator.press(-2);
		Emulator.press(-2);
		Emulator.press(-5);
		assertEquals(Texts.leaveDialog, dialog());
	}

	@After
	public void backToTheWorld() throws Exception {
		// Clears the command so the next test's room does not keep one left over from this room.
		BattleScreen.getInstance().rightCommand = null;
		Emulator.closeLayers();
		PauseScreen.getInstance().show();
	}

	/** ROOM enters the room; the right soft key readies, the room menu's last entry leaves until ROOM_CLOSED. */
	@Test
	public void enterReadyAndLeave() throws Exception {
		// Four seats with the first empty, so maxPlayers is 4. The local player 1001 sits in seat
		// 1.
		room(2002, -1, "-", 1001, "Player1", 2002, "Bob", 3003, "Cy");
		assertEquals(4, BattleScreen2.maxPlayers);
		// The local seat goes to slot 2 and the rest follow round: slot = (seat - 1 + 2) mod 4.
		// Seat 0 goes to 1, seat 1 to 2, seat 2 to 3, seat 3 to 0.
		seats(1, 2, 3, 0);
		assertEquals(BattleScreen2.slotPositions[2].x, BattleScreen2.findPlayer(1001).posX);
		Emulator.press(-7);
		// The right soft key sends READY true.
		assertTrue(Emulator.expect(17).readBoolean());
		Emulator.closeLayers();
		Emulator.press(-6);
		assertEquals(3, items().size());
		Emulator.press(-2);
		Emulator.press(-2);
		Emulator.press(-5);
		// Leaving sends 15, then 16 with byte 3.
		Emulator.expect(15);
		assertEquals(3, Emulator.expect(16).readByte());
		// State 0 holds the screen until ROOM_CLOSED arrives.
		assertEquals(0, GameScreen.transitionState);
		closed();
	}

	/** Seats go round from the local player's (always seat 2); two players face each other. */
	@Test
	public void seatsFollowTheLocalPlayer() throws Exception {
		// Local seat 1 goes to slot 2 and seat 0 to slot 0, so the two players face each other.
		room(2002, 2002, "Bob", 1001, "Player1");
		seats(0, 2);
		room(2002, -1, "-", 2002, "Bob", -1, "-", 1001, "Player1");
		seats(0, 0, 0, 2);
		Emulator.send(31, 0, 3003, "Cy");
		// With the local player in seat 3: seat 0 goes to slot 3, seat 1 to 0, seat 2 to 1, seat 3
		// to 2.
		seats(3, 0, 1, 2);
		Emulator.send(32, 2002);
		seats(0, 0, 0, 2);
	}

	/** The owner's start needs at least one other ready player and no unready one. */
	@Test
	public void ownerStartsOnlyWhenTheOthersAreReady() throws Exception {
		// The owner alone in the room cannot start.
		room(1001, 1001, "Player1", -1, "-", -1, "-", -1, "-");
		Emulator.press(-7);
		assertEquals(Texts.startFailed, dialog());
		room(1001, 1001, "Player1", 2002, "Bob", 3003, "Cy", -1, "-");
		Emulator.send(35, 2002, true);
		Emulator.await(() -> BattleScreen2.findPlayer(2002).ready);
		Emulator.press(-7);
		assertEquals(Texts.startFailed, dialog());
		// Cy is not ready, so no START (20) goes out.
		assertTrue(Emulator.silent(20, 300));
		Emulator.closeLayers();
		Emulator.send(35, 3003, true);
		Emulator.await(() -> BattleScreen2.findPlayer(3003).ready);
		Emulator.press(-7);
		Emulator.expect(20);
	}

	/** An owner who used the room menu and started can start again as the owner of the next room. */
	@Test
	public void ownerCanStartInTheNextRoom() throws Exception {
		// Runs twice so that the second room checks the state the first one left behind.
		for (int i = 0; i < 2; i++) {
			room(1001, 1001, "Player1", 2002, "Bob");
			Emulator.send(35, 2002, true);
			Emulator.await(() -> BattleScreen2.findPlayer(2002).ready);
			// The room menu is opened before starting. This must not keep the next room's start
			// from working.
			Emulator.press(-6);
			Emulator.press(-7);
			Emulator.press(-7);
			Emulator.expect(20);
		}
	}

	/** ROUND_START runs the round (the game is busy), ROUND_OVER ends it and a chat line shows at the top; leaving an ended round asks first: no stays, yes leaves. */
	@Test
	public void theServerStartsAndEndsTheRoundThenLeavingAsks() throws Exception {
		room(1001, 1001, "Player1", 2002, "Bob", -1, "-", -1, "-");
		Emulator.send(35, 2002, true);
		Emulator.await(() -> BattleScreen2.findPlayer(2002).ready);
		Emulator.press(-7);
		Emulator.expect(20);
		Emulator.closeLayers();
		Emulator.send(39);
		// A running round sets both flags, and the game is not idle.
		Emulator.await(() -> BattleScreen2.started && BattleScreen2.waiting);
		assertFalse(GameScreen.isIdle());
		Emulator.send(40);
		Emulator.await(() -> BattleScreen2.ended && !BattleScreen2.started && !BattleScreen2.waiting);
		Emulator.send(36, 2002, "gg");
		Record bob = BattleScreen2.findPlayer(2002);
		Emulator.await(() -> bob.bubble != null);
		Field y = SpeechBubble.class.getDeclaredField("y");
		y.setAccessible(true);
		// y 30 puts the bubble at the top.
		assertEquals(30, y.getInt(bob.bubble));
		leaveFromTheMenu();
		// Answers no: nothing is sent and the dialog closes.
		Emulator.press(-2);
		Emulator.press(-5);
		assertNull(GameScreen.overlay);
		assertTrue(Emulator.silent(15, 300));
		leaveFromTheMenu();
		// The first answer, yes, is picked at once and sends LEAVE.
		Emulator.press(-5);
		Emulator.expect(15);
		assertFalse(BattleScreen2.ended);
		closed();
	}

	/** The amount input keeps asking until a number of 0 or more, which it sends; the text input sends its text. */
	@Test
	public void amountAndTextInputs() throws Exception {
		room(2002, 2002, "Bob", 1001, "Player1", -1, "-", -1, "-");
		BattleScreen.instance.handleCommand(1, 0);
		choose(0);
		Emulator.await(MainMenuTest::formShown);
		// Text and negative numbers send nothing, and the form stays open.
		for (String bad : new String[] { "abc", "-5" }) {
			GameScreen.inventory.input.setString(bad);
			// 100 is the amount input's command and 101 the text input's.
			GameScreen.currentScreen.handleMenu(100, 0);
		}
		assertTrue(Emulator.silent(21, 300));
		assertTrue(formShown());
		GameScreen.inventory.input.setString("250");
		GameScreen.currentScreen.handleMenu(100, 0);
		assertEquals(250, Emulator.expect(21).readInt());
		shows(GameScreen.instance);
		BattleScreen.instance.handleCommand(1, 0);
		choose(1);
		Emulator.await(MainMenuTest::formShown);
		GameScreen.inventory.input.setString("gg");
		GameScreen.currentScreen.handleMenu(101, 0);
		assertEquals("gg", Emulator.expect(22).readUTF());
		shows(GameScreen.instance);
	}

	/** OWNER, READY, TIME, ROOM_CHAT, MARKER and LEAVE update the room. */
	@Test
	public void serverMessagesUpdateTheRoom() throws Exception {
		room(2002, 2002, "Bob", 1001, "Player1", -1, "-", -1, "-");
		Record bob = BattleScreen2.findPlayer(2002);
		Emulator.send(33, 1001);
		// The new owner also counts as ready.
		Emulator.await(() -> BattleScreen2.ownerId == 1001 && BattleScreen2.findPlayer(1001).ready);
		Emulator.send(35, 2002, true);
		Emulator.await(() -> bob.ready);
		// TIME clears every player's ready flag.
		Emulator.send(34, 9);
		Emulator.await(() -> !bob.ready && !BattleScreen2.findPlayer(1001).ready);
		Emulator.send(36, 2002, "hi");
		Emulator.await(() -> bob.bubble != null);
		int n = GameScreen.sprites.size();
		Emulator.send(37, 2002, 5);
		Emulator.await(() -> GameScreen.sprites.size() > n);
		// Bob sits in seat 0, so his marker is drawn at that seat's slot x.
		assertEquals(BattleScreen2.slotPositions[BattleScreen2.seatOrder[0]].x, ((Sprite) GameScreen.sprites.lastElement()).posX);
		Emulator.send(32, 2002);
		// A leaving player's seat is kept with its id set to -1.
		Emulator.await(() -> bob.id == -1);
	}
}
