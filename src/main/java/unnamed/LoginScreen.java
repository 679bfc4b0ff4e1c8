/*
 * A screen whose resize and per-frame hooks do nothing.
 */
package unnamed;

public class LoginScreen extends BaseScreen {
	public static LoginScreen instance;

	public static void onResize() {
	}

	public void update() {
	}
}
