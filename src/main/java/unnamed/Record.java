package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

/**
 * A character: a seat of the table (id -1 when empty), the selected character and a (name, id)
 * entry of the map's list.
 */
public class Record extends Actor {
	public boolean ready;
	public int role;
	public int animFrame;
	public int hopOffset;
	public int bounce;
	public int homeX;
	public int homeY;
	private byte pose;
	/**
	 * Starts empty, so the label never shows null.
	 */
	private String message = "";
	private int level;

	public void applyRole(int role) {
		this.role = role;
	}

	public void setPose(byte pose) {
		this.pose = pose;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/** Steps the hop: the offset falls back to 0, then the bounce starts it again. */
	public void tick() {
		animFrame++;
		if (bubble != null && bubble.isDone()) {
			bubble = null;
		}
		if (hopOffset > 0) {
			hopOffset--;
		} else if (pose == 2) {
			hopOffset = bounce;
		}
	}

	public void drawAvatar(Graphics g, int x, int y) {
		g.setColor(ready ? 0x40C040 : 0xC0C0C0);
		// The body rises by hopOffset and is green when ready.
		g.fillRoundRect(x - 12, y - 30 - hopOffset, 24, 30, 8, 8);
	}

	public void drawAvatar(Graphics g, int x, int y, boolean withBody) {
		// A level above zero goes after the name, then the message.
		GameScreen.font0.drawString(g, displayName + (level > 0 ? " " + level : "") + message, x, y + 2, 2);
	}
}
