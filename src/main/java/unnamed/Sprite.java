package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameScreen;

/**
 * A marker, image or text shown in map coordinates. It rises for a second and is then dropped.
 */
public class Sprite {
	public int posX;
	public int posY;
	/**
	 * Twenty updates of life, moving one pixel up on each.
	 */
	public int life = 20;
	private int type;
	private Image image;
	private String text;

	public Sprite() {
	}

	/**
	 * Only position, type and image are kept.
	 */
	public Sprite(int x, int y, int type, int frame, Image image, int cmd, int offset, int spr) {
		posX = x;
		posY = y;
		this.type = type;
		this.image = image;
	}

	public Sprite(int x, int y, String text, int frame, int type, int spr) {
		// text is set after the chained constructor, which leaves it null.
		this(x, y, type, frame, null, 0, -1, spr);
		this.text = text;
	}

	public void update() {
		if (life > 0) {
			life--;
			posY--;
		}
	}

	public void paint(Graphics g) {
		if (life <= 0) {
			return;
		}
		// An image wins, then text, otherwise the type number is drawn.
		if (image != null) {
			g.drawImage(image, posX, posY, Graphics.HCENTER | Graphics.VCENTER);
		} else if (text != null) {
			GameScreen.font6.drawString(g, text, posX, posY, 2);
		} else {
			GameScreen.font6.drawString(g, String.valueOf(type), posX, posY, 2);
		}
	}

	/** Draws frame 0..7 of the loading wheel centred on x, y. */
	public void drawFrame(int frame, int x, int y, int unused, int anchor, Graphics g) {
		// Eight 30 degree segments, one every 45 degrees. Only a frame from 0 to 7 lights one
		// white.
		for (int i = 0; i < 8; i++) {
			g.setColor(i == frame ? 0xFFFFFF : 0x606060);
			g.fillArc(x - 12, y - 12, 24, 24, i * 45, 30);
		}
	}
}
