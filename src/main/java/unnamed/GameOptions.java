package unnamed;

import main.GameScreen;

/**
 * Shows the game's title fields; holds them once read.
 */
public class GameOptions implements Callback {
	public static boolean enabled;
	public static String lastSaved;
	public static String[] savedValues;
	private final boolean on;

	public GameOptions(boolean on) {
		this.on = on;
	}

	public void perform() {
		enabled = on;
		// The dialog below needs at least two entries in savedValues, so the title is read first.
		MenuBuilder.getCachedTitle();
		GameScreen.showInfoDialog(savedValues[0] + " " + savedValues[1]);
	}
}
