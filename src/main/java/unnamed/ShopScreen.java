/*
 * Screen with a public static instance slot and an empty update.
 */
package unnamed;

public class ShopScreen extends BaseScreen {
	public static ShopScreen instance;

	public void update() {
	}
}
