/*
 * Singleton table room built on BattleScreen2. Each update also runs the waiting logic and pins
 * the map offset to zero. Paint draws the background, the base frame, the overlay and the players,
 * then the soft-key bar last.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

/**
 * The table room.
 */
public class BattleScreen extends BattleScreen2 {
	public static BattleScreen instance;

	public static BattleScreen getInstance() {
		if (instance == null) {
			instance = new BattleScreen();
		}
		return instance;
	}

	public void update() {
		super.update();
		updateWaiting();
		// Reset every frame, so anything drawn with the map offset is not shifted in this room.
		MapManager.getInstance().offsetX = MapManager.getInstance().offsetY = 0;
	}

	public void paint(Graphics g) {
		Utils.drawBackground(0, 0, GameScreen.screenWidth, GameScreen.screenHeight, 0, g);
		super.paint(g);
		paintOverlay(g);
		paintPlayers(g);
		// Painted last so the bar lies over whatever reaches the bottom edge.
		GameScreen.layout.paint(g);
	}

	public void drawBuffer(Graphics g) {
		paintPlayers(g);
	}

	/** The end-of-round view: its text and the chat bubbles. */
	public void drawBattle(Graphics g) {
		GameScreen.font3.drawString(g, Texts.roundOver, GameScreen.centerX, GameScreen.centerY, 2);
		BattleScreen2.paintBubbles(g);
	}
}
