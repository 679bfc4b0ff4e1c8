/*
 * A screen with empty layout and update hooks, plus a shared title text.
 */
package unnamed;

public class MenuScreen extends BaseScreen {
	public static MenuScreen instance;
	public static String titleText = "";

	public void relayout() {
	}

	public void update() {
	}
}
