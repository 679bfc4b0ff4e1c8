package unnamed;

import java.util.Vector;

/**
 * The world's scene; it pops up item menus.
 */
public class WorldScene extends MapScene {
	private static WorldScene scene;

	public WorldScene() {
		// Each construction replaces the shared scene, so getInstance returns the newest one.
		scene = this;
	}

	public static WorldScene getInstance() {
		if (scene == null) {
			new WorldScene();
		}
		return scene;
	}

	public void refresh() {
	}

	/** Items of this menu hand their ids to the screen's handleCommand. */
	public void showMenu(Vector items, int mode) {
		// Every item is marked listed before opening. An empty vector still opens a menu.
		for (int i = 0; i < items.size(); i++) {
			((MenuItem) items.elementAt(i)).listed = true;
		}
		open(items);
	}
}
