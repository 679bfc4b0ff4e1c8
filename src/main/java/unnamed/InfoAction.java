package unnamed;

import main.GameScreen;

/**
 * Shows the game's title.
 */
public class InfoAction implements Callback {
	public void perform() {
		// The same cached title that DialogScreen shows.
		GameScreen.showInfoDialog(MenuBuilder.getCachedTitle());
	}
}
