/*
 * A bubble's lifetime counts paints, not time. Each visible paint lowers it by one, and once it
 * reaches zero isDone reports true and paint draws nothing. Record.tick checks isDone to drop the
 * bubble.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

/**
 * A chat bubble that lives for a number of paints.
 */
public class SpeechBubble {
	private int lifetime;
	private String text;
	private int x;
	private int y;

	public SpeechBubble(int lifetime, String text, byte style) {
		setText(lifetime, text);
	}

	public boolean isDone() {
		return lifetime <= 0;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setText(int lifetime, String text) {
		this.lifetime = lifetime;
		this.text = text;
	}

	public void paint(Graphics g) {
		if (lifetime <= 0) {
			return;
		}
		// Lowered before drawing, so a lifetime of 3 draws exactly three times: 2, 1 and 0 remain
		// after each draw.
		lifetime--;
		int w = GameScreen.font0.stringWidth(text) + 6;
		int h = GameScreen.font0.getHeight() + 4;
		g.setColor(0xFFFFFF);
		// Centred on x with its bottom edge at y; the width is the text width plus 6 and the
		// height is the font height plus 4.
		g.fillRoundRect(x - w / 2, y - h, w, h, 6, 6);
		g.setColor(0x000000);
		g.drawString(text, x, y - h + 2, Graphics.TOP | Graphics.HCENTER);
	}
}
