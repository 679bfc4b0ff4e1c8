/*
 * Screen shown before connecting. refresh installs the left and center commands, both with menu id
 * 1, and handleMenu ignores the id and index and calls GameScreen.connect, so either key connects.
 * hideAll clears all three commands, and resize restores the two through refresh.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

/**
 * The screen after the splash: the player confirms to connect to the chosen server group.
 */
public class SplashScreen2 extends BaseScreen {
	public static SplashScreen2 instance;
	public static boolean avatarSaved;

	public static SplashScreen2 getInstance() {
		if (instance == null) {
			instance = new SplashScreen2();
		}
		return instance;
	}

	public void resize() {
		refresh();
	}

	public void hideAll() {
		leftCommand = rightCommand = centerCommand = null;
	}

	public void refresh() {
		leftCommand = new MenuItem(Strings.connect, 1);
		centerCommand = new MenuItem(Strings.ok, 1);
	}

	public void show() {
		onShow();
	}

	public void handleMenu(int id, int index) {
		GameScreen.connect();
	}

	public void update() {
	}

	public void paint(Graphics g) {
		Utils.drawBackground(0, 0, GameScreen.screenWidth, GameScreen.screenHeight, 0, g);
		super.paint(g);
		// Option 4 is zero-based, so a stored 0 is shown as server group 1.
		GameScreen.font3.drawString(g, Strings.serverGroup + (GameState.getInstance().options[4] + 1),
				GameScreen.centerX, GameScreen.centerY - 20, 2);
		GameScreen.font0.drawString(g, Strings.connectHint, GameScreen.centerX, GameScreen.centerY + 4, 2);
	}
}
