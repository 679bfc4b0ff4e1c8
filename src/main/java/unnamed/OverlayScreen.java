package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

/**
 * A box with a text and a list of items, drawn over the screen. Up and down move the selection;
 * fire or the left soft key choose; the right soft key runs the fallback item. A touched item is
 * chosen too. Choosing closes the box first.
 */
public class OverlayScreen {
	protected Vector items;
	protected MenuItem fallback;
	protected Vector lines = new Vector();
	protected int selected;
	protected int top;
	protected int first;

	/**
	 * text may be null, which leaves no lines. The wrap width keeps 8 pixels free on each side.
	 */
	public OverlayScreen(String text, MenuItem fallback, Vector items) {
		this.fallback = fallback;
		this.items = items;
		if (text != null) {
			wrap(text, GameScreen.screenWidth - 16);
		}
	}

	/**
	 * Wraps greedily: newlines become spaces, and a word moves to a new line when it would pass
	 * width. At least one line is always added, so empty text gives one empty line.
	 */
	private void wrap(String text, int width) {
		String line = "";
		String[] words = GameUtil.split(text.replace('\n', ' '), " ");
		for (int i = 0; i < words.length; i++) {
			String next = line.length() == 0 ? words[i] : line + " " + words[i];
			// Checking for a non-empty line lets a too-wide word start a line of its own instead
			// of leaving an empty line before it.
			if (line.length() > 0 && GameScreen.font0.stringWidth(next) > width) {
				lines.addElement(line);
				next = words[i];
			}
			line = next;
		}
		lines.addElement(line);
	}

	protected void close() {
		GameScreen.closeDialog();
	}

	/**
	 * The box closes before the item runs, so anything the item shows comes after the close.
	 */
	protected void choose(MenuItem item) {
		close();
		if (item != null) {
			item.activate();
		}
	}

	public void processInput() {
		// An up press at the top is consumed without moving. Only one branch acts per call.
		if (GameScreen.consumeKey(2) && selected > 0) {
			selected--;
		} else if (GameScreen.consumeKey(8) && selected < items.size() - 1) {
			selected++;
		} else if (GameScreen.consumeKey(5) || GameScreen.consumeKey(12)) {
			// With no items, fire or the left soft key run the fallback instead.
			choose(items.size() > 0 ? (MenuItem) items.elementAt(selected) : fallback);
		} else if (GameScreen.consumeKey(13)) {
			choose(fallback);
		} else if (GameScreen.pointerUp) {
			// The row height must match paint. top and first are those of the last paint, so a tap
			// before any paint uses zero.
			int row = GameScreen.font1.getHeight() + 4;
			for (int i = first; i < items.size(); i++) {
				// Each hit box is one pixel shorter than its row, matching the painted highlight.
				if (GameScreen.isPointInRect(0, top + (i - first) * row, GameScreen.screenWidth, row - 1)) {
					choose((MenuItem) items.elementAt(i));
				}
			}
		}
	}

	public void handleKey(int keycode) {
	}

	/** Shows as many items as fit, scrolled to keep the selected one in view. */
	public void paint(Graphics g) {
		GameScreen.resetGraphics(g);
		int lineHeight = GameScreen.font0.getHeight();
		int row = GameScreen.font1.getHeight() + 4;
		// Rows that fit under the text, leaving three rows of room. For example, height 320, row
		// 20 and 2 lines of 16 give (320-60-32)/20 = 11 rows.
		int rows = Math.min(items.size(), (GameScreen.screenHeight - 3 * row - lines.size() * lineHeight) / row);
		// Scrolls up to reach the selection, then down so the selection is at most the last
		// visible row.
		first = Math.max(0, Math.min(first, selected));
		first = Math.max(first, selected - rows + 1);
		int h = lines.size() * lineHeight + rows * row + 12;
		// The box ends one row above the bottom edge.
		int y = GameScreen.screenHeight - h - row;
		g.setColor(0x303848);
		g.fillRect(4, y, GameScreen.screenWidth - 8, h);
		g.setColor(0xFFFFFF);
		g.drawRect(4, y, GameScreen.screenWidth - 9, h - 1);
		for (int i = 0; i < lines.size(); i++) {
			GameScreen.font0.drawString(g, (String) lines.elementAt(i), GameScreen.centerX, y + 6 + i * lineHeight, 2);
		}
		// top is kept for the touch test in processInput.
		top = y + 6 + lines.size() * lineHeight;
		for (int i = 0; i < rows; i++) {
			if (first + i == selected) {
				g.setColor(0x6080C0);
				g.fillRect(8, top + i * row, GameScreen.screenWidth - 16, row - 1);
			}
			GameScreen.font1.drawString(g, ((MenuItem) items.elementAt(first + i)).text, GameScreen.centerX, top + i * row + 2, 2);
		}
	}
}
