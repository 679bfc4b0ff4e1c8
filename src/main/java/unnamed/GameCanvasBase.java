/*
 * Abstract Canvas that routes each MIDP paint, key and pointer callback to a hook of matching
 * name. The callbacks are final, so subclasses receive events only through the hooks. The key
 * hooks are public, so other code can feed key codes in as though they were pressed.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Hands the MIDP Canvas callbacks to the game's paint, key and pointer hooks.
 */
public abstract class GameCanvasBase extends Canvas {

	protected final void paint(Graphics g) {
		paintScreen(g);
	}

	protected final void keyPressed(int keyCode) {
		handleKeyPress(keyCode);
	}

	protected final void keyReleased(int keyCode) {
		handleKeyRelease(keyCode);
	}

	protected final void pointerPressed(int x, int y) {
		handlePointerPressed(x, y);
	}

	protected final void pointerReleased(int x, int y) {
		handlePointerReleased(x, y);
	}

	protected final void pointerDragged(int x, int y) {
		handlePointerDragged(x, y);
	}

	protected abstract void paintScreen(Graphics g);

	public abstract void handleKeyPress(int keyCode);

	public abstract void handleKeyRelease(int keyCode);

	protected abstract void handlePointerPressed(int x, int y);

	protected abstract void handlePointerReleased(int x, int y);

	protected abstract void handlePointerDragged(int x, int y);
}
