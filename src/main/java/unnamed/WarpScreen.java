/*
 * A screen with an empty per-frame update and a public static instance field.
 */
package unnamed;

public class WarpScreen extends BaseScreen {
	public static WarpScreen instance;

	public void update() {
	}
}
