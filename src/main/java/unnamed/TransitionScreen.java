/*
 * A screen with an empty per-frame update and a public static instance field.
 */
package unnamed;

public class TransitionScreen extends BaseScreen {
	public static TransitionScreen instance;

	public void update() {
	}
}
