package unnamed;

import main.GameMidlet;

/**
 * Writes the default game record on the first start.
 */
public class DataLoader {
	public static void loadDefaults() {
		// Always writes, so the caller alone decides that this is the first start.
		Utils.saveString(GameMidlet.recordName, "1");
	}

	/** Every message is flushed as it is sent, so the periodic pass has nothing to load or flush. */
	public static void update() {
	}
}
