/*
 * Lazily created singleton screen whose relayout and update do nothing.
 */
package unnamed;

public class SaveScreen extends BaseScreen {
	public static SaveScreen instance;

	public static SaveScreen getInstance() {
		if (instance == null) {
			instance = new SaveScreen();
		}
		return instance;
	}

	public void relayout() {
	}

	public void update() {
	}
}
