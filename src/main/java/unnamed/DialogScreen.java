package unnamed;

import main.GameScreen;

/**
 * Shows the game's title, as a question when asked to.
 */
public class DialogScreen {
	private final boolean ask;

	public DialogScreen(boolean ask) {
		this.ask = ask;
	}

	public void run() {
		if (ask) {
			// The same cached title either way. Only the kind of dialog differs.
			GameScreen.showChoice(MenuBuilder.getCachedTitle(), -1);
		} else {
			GameScreen.showInfoDialog(MenuBuilder.getCachedTitle());
		}
	}
}
