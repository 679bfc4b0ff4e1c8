/*
 * Lazily created singleton screen whose relayout and update do nothing.
 */
package unnamed;

public class SubScreen extends BaseScreen {
	public static SubScreen instance;

	public static SubScreen getInstance() {
		if (instance == null) {
			instance = new SubScreen();
		}
		return instance;
	}

	public void relayout() {
	}

	public void update() {
	}
}
