/*
 * Singleton seat cursor. handleKey passes the key to moveTo with the current table; moveTo steps
 * that table's selected seat and copies the seat's position, which paint uses for its rectangle.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The seat cursor of the table: left and right move it over the seats.
 */
public class Cursor {
	public static Cursor instance;
	public static boolean active;
	public static boolean shown;
	private int x;
	private int y;

	public static Cursor getInstance() {
		if (instance == null) {
			instance = new Cursor();
		}
		return instance;
	}

	public void layoutChanged() {
	}

	public void processInput() {
	}

	public void handleKey(int keycode) {
		if (BattleScreen2.instance != null) {
			moveTo(keycode, BattleScreen2.instance);
		}
	}

	public void moveTo(int keycode, BattleScreen2 screen) {
		// Key -3 steps back and -4 forward; any other key changes nothing.
		int step = keycode == -3 ? -1 : keycode == -4 ? 1 : 0;
		if (step == 0 || BattleScreen2.slotPositions == null) {
			return;
		}
		int n = BattleScreen2.slotPositions.length;
		// Wraps both ways, and a negative selection counts as seat 0: with 4 seats, stepping back
		// from seat 0 gives (0 - 1 + 4) % 4 = 3.
		screen.selectedSlot = ((screen.selectedSlot < 0 ? 0 : screen.selectedSlot) + step + n) % n;
		x = BattleScreen2.slotPositions[screen.selectedSlot].x;
		y = BattleScreen2.slotPositions[screen.selectedSlot].y;
	}

	public void paint(Graphics g) {
		g.setColor(0xFFFF00);
		// A 28 by 36 box running from 34 above to 2 below the seat point.
		g.drawRect(x - 14, y - 34, 28, 36);
	}
}
