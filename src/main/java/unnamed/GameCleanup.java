package unnamed;

import javax.microedition.rms.RecordStore;

import main.GameScreen;

/**
 * Deletes stores and stored values, and drops finished sprites every few frames.
 */
public class GameCleanup {

	public static void cleanup() {
		// Walks backwards so that removing an element does not skip the one after it.
		for (int i = GameScreen.sprites.size() - 1; i >= 0; i--) {
			if (((Sprite) GameScreen.sprites.elementAt(i)).life <= 0) {
				GameScreen.sprites.removeElementAt(i);
			}
		}
	}

	public static void deleteStore(String storeName) {
		try {
			// Any failure, including a missing store, is ignored.
			RecordStore.deleteRecordStore(storeName);
		} catch (Exception e) {
		}
	}
}
