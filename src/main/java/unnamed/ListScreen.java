/*
 * Lazily created singleton whose layout-change hook does nothing.
 */
package unnamed;

public class ListScreen {
	public static ListScreen instance;

	public static ListScreen getInstance() {
		if (instance == null) {
			instance = new ListScreen();
		}
		return instance;
	}

	public void layoutChanged() {
	}
}
