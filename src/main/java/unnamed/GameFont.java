package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A font. Anchors: 0 left, 1 right, 2 centre, always from the top.
 */
public class GameFont {
	protected Font font;
	protected int color = 0xFFFFFF;

	public int getHeight() {
		return font.getHeight();
	}

	public int stringWidth(String text) {
		return font.stringWidth(text);
	}

	/** MIDP fonts need no glyphs prepared. */
	public void prepare(String text) {
	}

	public void drawString(Graphics g, String text, int x, int y, int anchor) {
		g.setFont(font);
		g.setColor(color);
		// Always anchored at the top: 1 is right, 2 is centre and anything else is left. The font
		// and colour of g are set on every call.
		g.drawString(text, x, y, Graphics.TOP | (anchor == 1 ? Graphics.RIGHT : anchor == 2 ? Graphics.HCENTER : Graphics.LEFT));
	}
}
