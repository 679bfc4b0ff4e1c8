/*
 * Callback that shows an info dialog with the local player's name, id and formatted amount.
 */
package unnamed;

import main.GameMidlet;
import main.GameScreen;

/**
 * Shows the player's profile.
 */
public class ProfileAction implements Callback {
	public void perform() {
		GameChar me = GameMidlet.myChar;
		GameScreen.showInfoDialog(me.name + " (" + me.id + "): " + GameScreen.formatAmount(me.amount, 0, true));
	}
}
