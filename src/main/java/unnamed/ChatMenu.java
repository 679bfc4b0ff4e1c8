package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

/**
 * The chat command overlay of the BlackBerry list; its flags make other screens step aside.
 */
public class ChatMenu extends BaseScreen {
	/**
	 * These flags are static so that other screens can check them without the instance.
	 */
	public static boolean active;
	public static boolean visible;
	public static boolean chatVisible;
	public static int chatState;
	public static ChatMenu instance;

	public static ChatMenu getInstance() {
		if (instance == null) {
			instance = new ChatMenu();
		}
		return instance;
	}

	public void show() {
		visible = true;
	}

	public static void drawMenu(Graphics g, MenuItem left, MenuItem right, MenuItem center) {
		// The bar gets these three keys before it paints, in place of the current screen's own
		// keys.
		GameScreen.layout.setSoftKeys(left, right, center);
		GameScreen.layout.paint(g);
	}

	public void update() {
	}
}
