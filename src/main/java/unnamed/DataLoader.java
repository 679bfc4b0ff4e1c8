package unnamed;

import main.GameMidlet;

/**
 * Writes the default game record on the first start, and flushes pending output now and then.
 */
public class DataLoader {
	public static void loadDefaults() {
		Utils.saveString(GameMidlet.recordName, "1");
	}

	public static void update() {
		ConnectionManager.getInstance().flush();
	}
}
