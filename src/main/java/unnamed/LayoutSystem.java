/*
 * Holds the three soft-key items and draws them in a black bar across the bottom. refresh
 * recomputes the status-text point and the clip height from the current screen size.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

/**
 * The screen frame: the soft-key bar at the bottom and the status text position.
 */
public class LayoutSystem {
	private MenuItem left;
	private MenuItem right;
	private MenuItem center;

	public void prepare() {
		GameScreen.statusTextPoint = new Point(GameScreen.screenWidth - 2, 2, 1);
	}

	public void apply() {
		GameScreen.clipHeight = GameScreen.screenHeight;
	}

	/**
	 * prepare runs before apply, so the status point is placed before the clip height is set.
	 */
	public void refresh() {
		prepare();
		apply();
	}

	public void reset() {
		setSoftKeys(null, null, null);
	}

	public void setSoftKeys(MenuItem left, MenuItem right, MenuItem center) {
		this.left = left;
		this.right = right;
		this.center = center;
	}

	public void paint(Graphics g) {
		GameScreen.resetGraphics(g);
		// The bar is font height plus 2, leaving 1 px above and below the text; a 14 px font gives
		// a 16 px bar starting at screenHeight - 16.
		int h = GameScreen.font1.getHeight() + 2;
		int y = GameScreen.screenHeight - h;
		g.setColor(0x000000);
		g.fillRect(0, y, GameScreen.screenWidth, h);
		// Null items are skipped, so after reset the bar is drawn empty. Left text starts at x 2,
		// centre is centred, and right ends at width - 2.
		if (left != null) {
			GameScreen.font1.drawString(g, left.text, 2, y + 1, 0);
		}
		if (center != null) {
			GameScreen.font1.drawString(g, center.text, GameScreen.centerX, y + 1, 2);
		}
		if (right != null) {
			GameScreen.font1.drawString(g, right.text, GameScreen.screenWidth - 2, y + 1, 1);
		}
	}
}
