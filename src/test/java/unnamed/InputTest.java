/*
 * Tests how GameScreen turns raw key and pointer events into the per-slot keyPressed, keyHeld and
 * keyReleased flags, and how it routes keys to the dialog, the world menu, the cursor or the
 * current screen. Probe is the screen that records every key, menu, command and leave id it
 * receives. Private GameScreen and GameUtil fields are read or swapped by reflection. Each test
 * restores the shared static state at its end or in finally.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;

import main.GameScreen;

public class InputTest {

	/** Records the keys and ids it gets; leaves the key flags alone. */
	static class Probe extends BaseScreen {
		/**
		 * Leave ids are stored negated so they can be told apart from the other ids.
		 */
		Vector<Integer> got = new Vector<>();

		public void handleKey(int k) {
			got.add(k);
		}

		public void handleMenu(int id, int i) {
			got.add(id);
		}

		public void handleCommand(int id, int i) {
			got.add(id);
		}

		public void leaveRoom(int id) {
			got.add(-id);
		}

		public void processInput() {
		}

		public void update() {
		}
	}

	/**
	 * Swaps a private static field and returns the old value, so a second call can put it back.
	 */
	static Object field(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		Object old = f.get(null);
		f.set(null, value);
		return old;
	}

	static int keyByte() throws Exception {
		Field f = GameUtil.class.getDeclaredField("keyByte");
		f.setAccessible(true);
		return f.getByte(null);
	}

	/** Starts the game with no transition running, logged in when asked. */
	static void ready(boolean login) throws Exception {
		Emulator.start();
		GameScreen.transitionState = -1;
		if (login) {
			Emulator.loggedIn();
		}
	}

	/**
	 * onShow makes the probe receive routed input; callers save GameScreen.currentScreen
	 * beforehand and restore it afterwards.
	 */
	static Probe probe() throws Exception {
		ready(false);
		Emulator.closeLayers();
		// With the cursor off, keys reach the probe instead of the cursor.
		Cursor.active = false;
		Probe p = new Probe();
		p.onShow();
		return p;
	}

	static void clearKeys() {
		// Clears all 14 slots, 0 to 13, which covers every slot used in the key tables below.
		for (int i = 0; i < 14; i++) {
			GameScreen.keyPressed[i] = GameScreen.keyHeld[i] = GameScreen.keyReleased[i] = false;
		}
	}

	/** release: 0 not checked, 1 clears held, 2 keeps held and flags the release, 3 both. */
	static void key(int code, int slot, int release) {
		// The slot is cleared first so the assertions see only this event's effect.
		GameScreen.keyPressed[slot] = GameScreen.keyHeld[slot] = GameScreen.keyReleased[slot] = false;
		GameScreen.instance.handleKeyPress(code);
		assertTrue(code + " press", GameScreen.keyPressed[slot] && GameScreen.keyHeld[slot]);
		if (release > 0) {
			GameScreen.instance.handleKeyRelease(code);
			assertEquals(code + " held", release == 2, GameScreen.keyHeld[slot]);
			assertTrue(code + " pressed", GameScreen.keyPressed[slot]);
			assertTrue(code + " released", release < 2 || GameScreen.keyReleased[slot]);
		}
	}

	/** Each key code sets its slot; release clears held but keeps the press until consumed. */
	@Test
	public void keysMapToSlots() throws Exception {
		BaseScreen prev = GameScreen.currentScreen;
		probe();
		// Pairs of key code and expected slot; for example, -5 and 10 both map to slot 5, and 42
		// maps to slot 10.
		int[] map = { -1, 2, -38, 2, -2, 8, -39, 8, -3, 4, -4, 6, -5, 5, 10, 5, -6, 12, -21, 12, -7, 13, -22, 13,
				35, 11, 42, 10 };
		for (int i = 0; i < map.length; i += 2) {
			key(map[i], map[i + 1], 3);
		}
		// Slot 10 was set by the last pair; consumeKey returns true once and clears it, so the
		// second call returns false.
		assertTrue(GameScreen.consumeKey(10));
		assertFalse(GameScreen.consumeKey(10));
		clearKeys();
		GameScreen.currentScreen = prev;
	}

	/** BlackBerry codes, NX press times held past release, and the alternate soft-key mode. */
	@Test
	public void platformMappings() throws Exception {
		BaseScreen prev = GameScreen.currentScreen;
		Probe p = probe();
		// A fresh press-time array and a very long repeat delay keep held keys from timing out
		// during these checks; finally puts both back.
		Object times = field(GameScreen.class, "keyPressTimes", new long[4]);
		Object delay = field(GameScreen.class, "repeatDelay", 100000);
		GameScreen.isBlackBerry = true;
		try {
			int[] bb = { -8, 5, 1, 2, 2, 4, 5, 6, 6, 8, -1, 2, -7, 13 };
			for (int i = 0; i < bb.length; i += 2) {
				// Release mode by pair index: the first five pairs are press only, the -1 pair
				// keeps held and flags the release, and the -7 pair clears held.
				key(bb[i], bb[i + 1], i < 10 ? 0 : i < 12 ? 2 : 3);
			}
			GameScreen.keyReleased[13] = false;
			// Still in BlackBerry mode, code 27 releases slot 13.
			GameScreen.instance.handleKeyRelease(27);
			assertTrue(GameScreen.keyReleased[13]);
			GameScreen.isBlackBerry = false;
			field(GameScreen.class, "keyPressTimes", new long[4]);
			field(GameScreen.class, "isNX", true);
			// In NX mode these four codes stay held after their release.
			int[] nx = { -1, 2, -3, 4, -4, 6, -2, 8 };
			for (int i = 0; i < nx.length; i += 2) {
				key(nx[i], nx[i + 1], 2);
			}
			// After 150 ms, well under the repeat delay, all four slots are still held.
			Thread.sleep(150);
			for (int i = 1; i < nx.length; i += 2) {
				assertTrue("nx " + nx[i], GameScreen.keyHeld[nx[i]]);
			}
			// A repeat delay of -1 lets the game loop clear the held flags.
			field(GameScreen.class, "repeatDelay", -1);
			Emulator.await(() -> !GameScreen.keyHeld[2] && !GameScreen.keyHeld[4] && !GameScreen.keyHeld[6]
					&& !GameScreen.keyHeld[8]);
			field(GameScreen.class, "isNX", false);

			// In alternate soft-key mode, -21 and -22 reach the probe as -6 and -7, and -1 reaches
			// nothing, giving [-6, -7].
			field(GameScreen.class, "softKeyAltMode", true);
			p.got.clear();
			key(-21, 12, 3);
			key(-22, 13, 3);
			key(-1, 2, 1);
			assertEquals("[-6, -7]", p.got.toString());
		} finally {
			GameScreen.isBlackBerry = false;
			field(GameScreen.class, "isNX", false);
			field(GameScreen.class, "softKeyAltMode", false);
			field(GameScreen.class, "repeatDelay", delay);
			field(GameScreen.class, "keyPressTimes", times);
			clearKeys();
			GameScreen.currentScreen = prev;
		}
	}

	/** A key goes to the dialog, else (no menu) the cursor or the screen. */
	@Test
	public void keyRouting() throws Exception {
		BaseScreen prev = GameScreen.currentScreen;
		Probe p = probe();
		// With nothing open, '3' reaches the probe as 51; pressed while the info dialog is open,
		// the dialog takes it and stays visible.
		Emulator.press('3');
		GameScreen.showInfoDialog("x");
		Emulator.press('3');
		assertTrue(GameScreen.dialogManager.visible);
		GameScreen.closeDialog();
		Vector<MenuItem> items = new Vector<>();
		items.add(new MenuItem("a", 9));
		// With the world menu open, '3' is taken by the menu, which stays open; fire then passes
		// item id 9 to the probe and closes the menu.
		WorldScene.getInstance().showMenu(items, 2);
		Emulator.press('3');
		assertNotNull(GameScreen.mapScene);
		Emulator.press(-5);
		assertNull(GameScreen.mapScene);
		// With the cursor active, '3' does not reach the probe.
		Cursor.active = true;
		Emulator.press('3');
		Cursor.active = false;
		assertEquals("[51, 9]", p.got.toString());
		GameScreen.currentScreen = prev;
	}

	/** Pointer press, drag and release set their flags; the press and release edges last one frame; the release drops the drag's points. */
	@Test
	public void pointerFlags() throws Exception {
		ready(false);
		Emulator.closeLayers();
		boolean scrolling = GameScreen.camera.scrolling;
		// Camera scrolling is turned off and transitionState held at 0 during the checks; both are
		// restored afterwards.
		GameScreen.camera.scrolling = false;
		GameScreen.transitionState = 0;
		try {
			Thread.sleep(100);
			GameCanvasBase c = GameScreen.instance;
			c.pointerPressed(10, 20);
			assertTrue(GameScreen.pointerPressed && GameScreen.pointerDown);
			c.pointerDragged(15, 28);
			// The delta is the press point minus the current point: 10 - 15 = -5 and 20 - 28 = -8.
			assertEquals(-5, GameScreen.getPressDeltaX());
			assertEquals(-8, GameScreen.getPressDeltaY());
			c.pointerReleased(30, 40);
			assertFalse(GameScreen.pointerDown);
			assertTrue(GameScreen.pointerUp);
			// pointerY follows the release point, 40.
			assertEquals(40, GameScreen.pointerY);
			Field queue = GameScreen.class.getDeclaredField("pointerQueue");
			queue.setAccessible(true);
			// The release leaves the private pointerQueue empty.
			assertTrue(((Vector) queue.get(null)).isEmpty());
		} finally {
			GameScreen.transitionState = -1;
		}
		// Once transitionState is -1 again, the one-frame press and release edges must clear.
		Emulator.await(() -> !GameScreen.pointerUp && !GameScreen.pointerPressed);
		GameScreen.camera.scrolling = scrolling;
	}

	/** A resize keeps an open dialog open and closes a world menu. */
	@Test
	public void resizeKeepsDialog() throws Exception {
		ready(false);
		Emulator.closeLayers();
		// An empty world menu under an info dialog; the resize must close only the menu.
		WorldScene.getInstance().showMenu(new Vector<MenuItem>(), 2);
		GameScreen.showInfoDialog("kept");
		GameScreen.instance.sizeChanged(GameScreen.screenWidth, GameScreen.screenHeight);
		assertNull(GameScreen.mapScene);
		assertTrue(GameScreen.dialogManager.visible);
		assertEquals("kept", GameScreen.overlay.lines.elementAt(0));
		Emulator.closeLayers();
	}
}
