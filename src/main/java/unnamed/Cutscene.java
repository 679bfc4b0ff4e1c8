package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A scripted sequence; nothing in the game starts one.
 */
public class Cutscene {
	/**
	 * All three hooks are empty, so calling them has no effect.
	 */
	public void processInput() {
	}

	public void update() {
	}

	public void paint(Graphics g) {
	}
}
