package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

/**
 * The current map: id and type from the server, the table's tile grid and camera mode.
 */
public class SpriteData {
	public static Object current;
	public static int mapId;
	public static int type;
	public static int mapType;
	public static int rows = 10;
	public static int cols = 10;
	public static int tileSize = 16;
	public static int cameraMode = -1;
	public static int selectedIndex = -1;

	/** The table, in map coordinates. */
	public void paint(Graphics g) {
		// The table size in pixels. The defaults give 10 * 16 * 1 = 160.
		int w = cols * tileSize * Metrics.scale;
		int h = rows * tileSize * Metrics.scale;
		g.setColor(0x206020);
		// An ellipse filling the table's bounds.
		g.fillArc(0, 0, w, h, 0, 360);
	}

	public static void drawAll(Graphics g) {
		// Drawn at the right edge minus 2 pixels.
		GameScreen.font0.drawString(g, "Map " + mapId, GameScreen.screenWidth - 2, 2, 1);
	}
}
