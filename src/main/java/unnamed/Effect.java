package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A screen effect; nothing in the game adds one.
 */
public class Effect {
	/**
	 * Both hooks are empty, so an effect changes and draws nothing.
	 */
	public void update() {
	}

	public void paint(Graphics g) {
	}
}
