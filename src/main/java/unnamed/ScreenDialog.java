/*
 * Screen with a public static instance slot and an empty update.
 */
package unnamed;

public class ScreenDialog extends BaseScreen {
	public static ScreenDialog instance;

	public void update() {
	}
}
