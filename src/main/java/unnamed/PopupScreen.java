package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The popup layer below the overlay; nothing in the game opens one.
 */
public class PopupScreen {
	/**
	 * Empty handlers leave the popup layer doing nothing.
	 */
	public void processInput() {
	}

	public void handleKey(int keycode) {
	}

	public void paint(Graphics g) {
	}
}
