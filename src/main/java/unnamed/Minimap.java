package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

/**
 * A small frame in the top right corner with the camera's place in it.
 */
public class Minimap {
	private int dotX;
	private int dotY;

	/**
	 * Maps the camera onto the 40 by 30 frame. For example, with maxX 240 and width 240, x 240
	 * gives dot 20.
	 */
	public void update() {
		dotX = Camera.x * 40 / (GameScreen.camera.maxX + GameScreen.screenWidth);
		dotY = Camera.y * 30 / (GameScreen.camera.maxY + GameScreen.screenHeight);
	}

	public void paint(Graphics g) {
		// The frame is 40 wide and sits 4 pixels in from the right edge.
		int x = GameScreen.screenWidth - 44;
		g.setColor(0xFFFFFF);
		g.drawRect(x, 4, 40, 30);
		g.fillRect(x + dotX, 4 + dotY, 3, 3);
	}
}
