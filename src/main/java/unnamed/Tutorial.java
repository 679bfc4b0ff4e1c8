/*
 * A lazily created single screen whose resize hook and per-frame update both do nothing.
 */
package unnamed;

public class Tutorial extends BaseScreen {
	public static Tutorial instance;

	public static Tutorial getInstance() {
		if (instance == null) {
			instance = new Tutorial();
		}
		return instance;
	}

	public static void onResize() {
	}

	public void update() {
	}
}
