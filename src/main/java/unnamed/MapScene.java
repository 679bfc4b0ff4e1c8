package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

/**
 * A list of items layered over the current screen; it closes itself when it has none, or once one
 * is chosen or it is cancelled.
 */
public class MapScene {
	/** The screen the list was opened over. */
	public static BaseScreen instance;
	private OverlayScreen list;

	public void open(Vector items) {
		// Remembers the screen underneath before the list takes any input.
		instance = GameScreen.currentScreen;
		list = new OverlayScreen(null, null, items) {
			// The list closes itself by clearing GameScreen.mapScene. processInput sees that and
			// drops the list.
			protected void close() {
				GameScreen.mapScene = null;
			}
		};
		GameScreen.mapScene = this;
	}

	public void processInput() {
		if (list == null) {
			GameScreen.mapScene = null;
			return;
		}
		list.processInput();
		// If mapScene was cleared during this input pass, the list closed itself.
		if (GameScreen.mapScene != this) {
			list = null;
		}
	}

	public void update() {
	}

	public void paint(Graphics g) {
		if (list != null) {
			list.paint(g);
		}
	}
}
