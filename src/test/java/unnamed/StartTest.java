/*
 * Drives the splash screen through the emulator and checks how it hands over to SplashScreen2.
 * Left to run, it deletes the "avatarSV" record store and resets option 4 to 0; a key press picks
 * option 1 or 0 at once. Each test restarts the emulator and closes layers first, so the splash
 * always starts from the same state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import main.GameScreen;

public class StartTest {

	/** On frame 52 the splash deletes "avatarSV", applies choice 0 and shows SplashScreen2. */
	@Test
	public void splashLeadsToTheNextScreen() throws Exception {
		Emulator.start();
		Emulator.closeLayers();
		// Creating the store first means the later listing shows a real deletion, not a store that
		// never existed.
		RecordStore.openRecordStore("avatarSV", true).closeRecordStore();
		SplashScreen2.avatarSaved = false;
		GameState.getInstance().options[4] = 1;
		SplashScreen.getInstance().onShow();
		assertSame(SplashScreen.instance, GameScreen.currentScreen);
		Emulator.await(() -> GameScreen.currentScreen == SplashScreen2.instance);
		assertEquals(0, GameState.getInstance().options[4]);
		assertEquals(1, GameScreen.messages.size() > 0 ? 1 : 0);
		String[] stores = RecordStore.listRecordStores();
		// MIDP's listRecordStores returns null when no store exists, so the null check stands for
		// "nothing left".
		for (int i = 0; stores != null && i < stores.length; i++) {
			assertEquals(false, "avatarSV".equals(stores[i]));
		}
	}

	/** Key '3' on the splash picks choice 1 at once, key '2' choice 0. */
	@Test
	public void keysPickAChoiceAtOnce() throws Exception {
		Emulator.start();
		Emulator.closeLayers();
		SplashScreen.getInstance().onShow();
		Emulator.press('3');
		// Checked with no await, so the key press must switch screens within the press call
		// itself.
		assertSame(SplashScreen2.instance, GameScreen.currentScreen);
		assertEquals(1, GameState.getInstance().options[4]);
		Emulator.closeLayers();
		SplashScreen.getInstance().onShow();
		Emulator.press('2');
		assertEquals(0, GameState.getInstance().options[4]);
		assertNull(GameScreen.mapScene);
	}
}
