/*
 * Singleton info screen for one table. open stores the table, sets a back command and shows
 * itself; any menu choice then returns to that table. Painting reads the owner, piece and bonus
 * counts from BattleScreen2's statics, not from the stored table.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

/**
 * The table's info: owner, pieces and bonuses; the right soft key goes back to the table.
 */
public class ActionMenu extends BaseScreen {
	public static ActionMenu instance;
	private BattleScreen2 table;

	public static ActionMenu instance() {
		if (instance == null) {
			instance = new ActionMenu();
		}
		return instance;
	}

	/**
	 * Must run before any soft key is handled, since handleMenu calls onShow on the stored table.
	 */
	public void open(BattleScreen2 table) {
		this.table = table;
		rightCommand = new MenuItem(Strings.rightCommand, 0);
		onShow();
	}

	public void relayout() {
	}

	/**
	 * The id and index are ignored: every command goes back to the table.
	 */
	public void handleMenu(int id, int index) {
		table.onShow();
	}

	public void update() {
	}

	public void paint(Graphics g) {
		Utils.drawBackground(0, 0, GameScreen.screenWidth, GameScreen.screenHeight, 0, g);
		super.paint(g);
		GameScreen.font1.drawString(g, Texts.menuInfo + ": " + BattleScreen2.ownerId + " P: " + BattleScreen2.pieceCount + " - B: " + BattleScreen2.bonusCount, GameScreen.centerX, GameScreen.centerY, 2);
	}
}
