/*
 * Lazily created singleton screen whose resize and update do nothing.
 */
package unnamed;

public class QuestScreen extends BaseScreen {
	public static QuestScreen instance;

	public static QuestScreen getInstance() {
		if (instance == null) {
			instance = new QuestScreen();
		}
		return instance;
	}

	public void resize() {
	}

	public void update() {
	}
}
