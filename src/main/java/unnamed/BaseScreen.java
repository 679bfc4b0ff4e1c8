/*
 * Abstract base for screens, built on GameConfig, that make themselves GameScreen's current screen
 * when shown and paint a shared status header. paint draws the inherited background only when no
 * map scene, overlay, popup or cursor is up, and otherwise just resets the graphics. It then
 * writes a fixed label when offline, or time and date when connected, and always ends with
 * GameScreen.layout. renderBuffer lazily creates one off-screen image that covers the screen plus
 * its extra bottom area. It fills that image through the battle screen, or with framed rectangles
 * during transitions and warps.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameScreen;

public abstract class BaseScreen extends GameConfig {
	public static int lineHeight = 20;
	public static Image imageD;
	public static Image bufferImage;
	public static Image imageF;
	public static Image imageG;
	public static Image imageH;
	public static Image buttonImage;
	public static Image chatIcon;
	public int pageIndex = 0;
	public static int flag = 0;
	public static int visibleCount = 20;
	public static int offsetX;
	public static int offsetY;


	/**
	 * The test flag is ignored; only the page index is stored.
	 */
	public void setPage(int number, boolean test) {
		this.pageIndex = number;
	}

	public void setActive(boolean active) {
		super.enabled = active;
	}


	/**
	 * Clears pending key state before this screen takes over as current, then switches the display
	 * to full-screen mode.
	 */
	public void onShow() {
		GameScreen.clearKeyPressed();
		GameScreen.currentScreen = this;
		GameScreen.instance.setFullScreenMode(true);
	}

	public void paint(Graphics g) {
		if (GameScreen.mapScene == null && GameScreen.overlay == null && GameScreen.popup == null && !Cursor.shown) {
			super.paint(g);
		} else {
			GameScreen.resetGraphics(g);
		}
		// Character select and SubScreen also show the connection's statusValue; other connected
		// screens draw an empty string in that spot.
		if (!ConnectionManager.getInstance().isConnected()) {
			GameScreen.font2.drawString(g, "2.5.0", GameScreen.statusTextPoint.x, GameScreen.statusTextPoint.y, GameScreen.statusTextPoint.anchor);
		} else if (GameScreen.currentScreen == CharacterSelect.instance || GameScreen.currentScreen == SubScreen.instance) {
			GameScreen.font2.drawString(g, GameUtil.buildTimeText(), 2, 15, 0);
			GameScreen.font2.drawString(g, GameUtil.buildDateText(), 2, 28, 0);
			GameScreen.font2.drawString(g, String.valueOf(ConnectionManager.getInstance().statusValue), GameScreen.statusTextPoint.x, GameScreen.statusTextPoint.y, GameScreen.statusTextPoint.anchor);
		} else {
			GameScreen.font2.drawString(g, GameUtil.buildTimeText(), 2, 15, 0);
			GameScreen.font2.drawString(g, GameUtil.buildDateText(), 2, 28, 0);
			GameScreen.font2.drawString(g, "", GameScreen.statusTextPoint.x, GameScreen.statusTextPoint.y, GameScreen.statusTextPoint.anchor);
		}
		GameScreen.layout.paint(g);
	}

	public void paintOverlay(Graphics g) {
	}

	public abstract void update();

	public void handleKey(int keyCode) {
		keyPressed(keyCode, keyCode);
	}


	public void onHide() {
	}

	/**
	 * The image is created only on first use and then reused, so its size is fixed by the screen
	 * size at that moment.
	 */
	public static void renderBuffer() {
		int h = GameScreen.extraBottom + GameScreen.screenHeight;

		if (bufferImage == null) {
			bufferImage = Image.createImage(GameScreen.screenWidth, h);
		}

		Graphics graphics = bufferImage.getGraphics();
		if (GameScreen.currentScreen == BattleScreen.instance) {
			BattleScreen.instance.drawBuffer(graphics);
			return;
		}
		if (GameScreen.currentScreen == TransitionScreen.instance || GameScreen.currentScreen == WarpScreen.instance) {
			int diff = 0;

			// step size follows the larger screen dimension
			if (GameScreen.screenWidth < h) {
				diff = h / 10;
			} else {
				diff = GameScreen.screenWidth / 10;
			}
			// With a 240 by 320 buffer, diff is 32, so 32 rectangle pairs are drawn with
			// half-sizes 0, 32, 64 and so on; each lighter outline sits one pixel right of and
			// below its dark twin.
			for (int i = 0; i < diff; i++) {
				graphics.setColor(0x652A04);
				graphics.drawRect(GameScreen.centerX - (i * diff) - 1, (h / 2) - (i * diff), ((i * diff) << 1), (i * diff) << 1);
				graphics.setColor(0xCC760F);
				graphics.drawRect(GameScreen.centerX - (i * diff), (h / 2) - (i * diff) + 1, ((i * diff) << 1), (i * diff) << 1);
			}
		}
	}


}
