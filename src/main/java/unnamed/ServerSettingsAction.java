package unnamed;

import main.GameScreen;

/**
 * Shows the server address of the game's title.
 */
public class ServerSettingsAction implements Callback {
	public void perform() {
		// Called only for its effect; the returned title is dropped.
		MenuBuilder.getCachedTitle();
		GameScreen.showInfoDialog(GameOptions.savedValues[2]);
	}
}
