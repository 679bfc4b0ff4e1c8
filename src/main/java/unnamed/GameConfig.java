package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

/**
 * Base of all screens: owns the three soft-key commands, paints the default frame and runs the
 * soft keys each frame. Its statics hold the layout metrics.
 */
public class GameConfig implements Listener {
	public static int startupState;
	public static byte font0Height;
	public static byte font1Height;
	public static byte font3Height;
	public static byte font5Height;
	public static int sideMargin;

	public boolean enabled = true;
	public MenuItem leftCommand;
	public MenuItem rightCommand;
	public MenuItem centerCommand;

	/** The frame: the soft keys. Each screen draws its own background first. */
	public void paint(Graphics g) {
		// Pushes this screen's commands to the bar on every paint, so a changed command shows on
		// the next frame.
		updateSoftKeys();
	}

	public void updateSoftKeys() {
		GameScreen.layout.setSoftKeys(leftCommand, rightCommand, centerCommand);
	}

	public void keyPressed(int key, int keyCode) {
	}

	public void refresh() {
	}

	/** Left soft key, right soft key and fire run their commands. */
	public void processInput() {
		MenuItem item = null;
		// Left is checked first, then right, then fire. At most one command runs per call.
		if (GameScreen.consumeKey(12)) {
			item = leftCommand;
		} else if (GameScreen.consumeKey(13)) {
			item = rightCommand;
		} else if (GameScreen.consumeKey(5)) {
			item = centerCommand;
		}
		// A pressed key with no command does nothing.
		if (item != null) {
			item.activate();
		}
	}

	public void handleMenu(int id, int index) {
	}

	public void handleCommand(int id, int index) {
	}

	public void leaveRoom(int id) {
	}
}
