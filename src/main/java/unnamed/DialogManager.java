package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Display;

import main.GameMidlet;
import main.GameScreen;

/**
 * The modal dialog: a text with one default item or a list of options, shown as the overlay.
 */
public class DialogManager {
	public static Sprite loadingSprite = new Sprite();
	public boolean visible;
	private OverlayScreen dialog;
	private String text;
	private MenuItem defaultItem;
	private Vector options;

	public void show(String text, MenuItem defaultItem, Vector options) {
		this.text = text;
		this.defaultItem = defaultItem;
		this.options = options;
		// Drops a pending key release so the key that opened the dialog does not act on it.
		GameScreen.clearKeyReleased();
		rebuild();
		setVisible(true);
	}

	/** Lays the open dialog out again for the current screen size. */
	public void rebuild() {
		// The text is cleared on hide, so a closed dialog has nothing to lay out.
		if (text == null) {
			return;
		}
		Vector items = options;
		// Without options, the default item alone becomes the list.
		if (items == null) {
			items = new Vector();
			items.addElement(defaultItem);
		}
		// This is a new overlay every time, so setVisible(true) must run after it to show the new
		// one.
		dialog = new OverlayScreen(text, defaultItem, items);
	}

	/**
	 * Showing or hiding brings the game back from an input form. Hiding drops the pointer state,
	 * so the tap that closed the dialog goes no further.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
		if (visible) {
			GameScreen.overlay = dialog;
		} else {
			text = null;
			GameScreen.clearPointerState();
			// The overlay is cleared only if it is still this dialog, so another overlay set since
			// then is kept.
			if (GameScreen.overlay == dialog) {
				GameScreen.overlay = null;
			}
		}
		Display display = Display.getDisplay(GameMidlet.instance);
		if (display.getCurrent() != GameScreen.instance) {
			display.setCurrent(GameScreen.instance);
		}
	}
}
