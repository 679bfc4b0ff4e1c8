package unnamed;

import main.GameScreen;

/**
 * Chooses a saved entry: its id becomes the boss to attack.
 */
public class RecordSelectCommand implements Callback {
	private final int id;

	public RecordSelectCommand(int id) {
		this.id = id;
	}

	public void perform() {
		// The selected id and the send id always take the same value.
		AccountState.selectedId = AutoCombat.sendId = id;
		GameScreen.showMessage(Texts.recordTexts[5] + ": " + id);
	}
}
