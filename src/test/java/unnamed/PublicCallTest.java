package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;

import main.GameScreen;

public class PublicCallTest {

	static Thread buy(int id, int max) {
		Thread t = new Thread(() -> GameUtil.runAction(id, max, 1));
		t.start();
		return t;
	}

	static void bought(int id, int count, int mode) throws Exception {
		DataInputStream m = Emulator.expect(9);
		assertEquals(id, m.readShort());
		assertEquals(count, m.readByte());
		assertEquals(mode, m.readInt());
	}

	/** RunAction buys the shortfall and waits for reply code 48 - keyByte. */
	@Test
	public void runActionBuysAndWaits() throws Exception {
		InputTest.ready(true);
		Emulator.closeLayers();
		Emulator.send(7, 2, 5, 3, 0, 6, 10, 1);
		Emulator.await(() -> Inventory.getItemInfo(6) != null && ItemSlot.findById(Inventory.items, 6).quantity == 10);
		Emulator.drain();
		GameUtil.runAction(777, 10, 1);
		GameUtil.runAction(5, 3, 1);
		GameUtil.runAction(5, 10, 3);
		assertTrue(Emulator.silent(9, 300));
		Thread t = buy(5, 10);
		bought(5, 7, 2);
		Emulator.send(48);
		t.join(300);
		assertTrue(t.isAlive());
		Emulator.send(48 - InputTest.keyByte());
		t.join(2000);
		assertFalse(t.isAlive());
		t = buy(6, 50);
		bought(6, 89, 1);
		Emulator.send(48 - InputTest.keyByte());
		t.join(2000);
		assertFalse(t.isAlive());
	}

	@Test
	public void textHelpers() {
		assertArrayEquals(new String[] { "a", "", "b" }, GameUtil.split("a||b", "|"));
		assertArrayEquals(new String[] { "" }, GameUtil.split("", "|"));
		assertArrayEquals(new String[] { "a", "b" }, GameUtil.split("a::b::", "::"));
		assertEquals(0xFFFFFDFE, GameUtil.checksum(new byte[] { 1, 2 }));
		assertEquals(-1, GameUtil.checksum(new byte[] { 1, 0, 0, 0, 1 }));
		assertEquals(0, GameUtil.checksum(new byte[] { -1 }));
		assertEquals("x-y-", GameUtil.replaceAll("x::y::", "::", "-"));
		assertEquals("rr", GameUtil.replaceAll("rr", "q", ""));
		assertEquals("bcd", GameScreen.shiftChars("abc", 1));
		assertEquals("\u0000", GameScreen.shiftChars("\uffff", 1));
		assertEquals("Zé!", GameScreen.shiftChars(GameScreen.shiftChars("Zé!", 9), -9));
	}

	/** Edges count; a touch needs the pointer down or just up; a dialog is not idle. */
	@Test
	public void pointerAndIdle() throws Exception {
		InputTest.ready(true);
		Emulator.closeLayers();
		PauseScreen.getInstance().show();
		GameScreen.transitionState = 0;
		try {
			Thread.sleep(100);
			GameScreen.pointerDown = GameScreen.pointerUp = false;
			int[][] at = { { 30, 25, 1 }, { 9, 5, 0 }, { 31, 5, 0 }, { 10, 4, 0 }, { 10, 26, 0 }, { 10, 5, 1 } };
			for (int[] p : at) {
				GameScreen.pointerX = p[0];
				GameScreen.pointerY = p[1];
				assertEquals(p[0] + "," + p[1], p[2] == 1, GameScreen.isPointInRect(10, 5, 20, 20));
				assertFalse(GameScreen.isTouchedIn(10, 5, 20, 20));
			}
			GameScreen.pointerUp = true;
			assertTrue(GameScreen.isTouchedIn(10, 5, 20, 20));
			GameScreen.pointerUp = false;
			GameScreen.pointerDown = true;
			assertTrue(GameScreen.isTouchedIn(10, 5, 20, 20));
		} finally {
			GameScreen.pointerDown = false;
			GameScreen.transitionState = -1;
		}
		assertTrue(GameScreen.isIdle());
		GameScreen.showInfoDialog("busy");
		assertFalse(GameScreen.isIdle());
		Emulator.closeLayers();
	}

	/** Sprites join the list and the housekeeping drops them after their life. */
	@Test
	public void spritesExpire() throws Exception {
		InputTest.ready(false);
		GameScreen.sprites.removeAllElements();
		GameScreen.addSprite(1, 5, 5, 0);
		GameScreen.addTextSprite("+5", 5, 5, 0, 0);
		assertEquals(2, GameScreen.sprites.size());
		Emulator.await(() -> GameScreen.sprites.isEmpty());
	}

	@Test
	public void resetSettingsFlagsAsksServer() throws Exception {
		InputTest.ready(true);
		Emulator.drain();
		AutoPlayer.tb = AutoPlayer.ruong = true;
		GameScreen.resetSettingsFlags();
		assertFalse(AutoPlayer.tb || AutoPlayer.ruong);
		DataInputStream m = Emulator.expect(8);
		assertEquals(3, m.readInt());
		assertEquals(0, m.readInt());
		assertEquals(0, m.readInt());
	}

	@Test
	public void cachedTitle() throws Exception {
		Field f = MenuBuilder.class.getDeclaredField("cachedTitle");
		f.setAccessible(true);
		f.set(null, null);
		assertEquals("Game|1.0|http://localhost/game", MenuBuilder.getCachedTitle());
		assertArrayEquals(new String[] { "Game", "1.0", "localhost/game" }, GameOptions.savedValues);
	}

	@Test
	public void menuItems() {
		boolean friend = FriendMenuState.active, options = GameOptions.enabled;
		int[] sizes = new int[6];
		for (int i = 0; i < 2; i++) {
			FriendMenuState.active = GameOptions.enabled = i == 1;
			Vector<MenuItem> v = new Vector<>();
			MenuBuilder.addSecondaryMenuItems(v);
			sizes[i] = v.size();
			v.clear();
			MenuBuilder.addFriendMenuItems(v);
			sizes[2 + i] = v.size();
			v.clear();
			MenuBuilder.addTradeMenuItems(v);
			sizes[4 + i] = v.size();
		}
		FriendMenuState.active = friend;
		GameOptions.enabled = options;
		assertArrayEquals(new int[] { 8, 8, 3, 4, 2, 3 }, sizes);
	}
}
