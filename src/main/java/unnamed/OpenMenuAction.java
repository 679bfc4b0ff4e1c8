/*
 * Callback that collects the secondary menu items from MenuBuilder into a fresh vector and shows
 * them through WorldScene with argument 2.
 */
package unnamed;

import java.util.Vector;

/**
 * Opens the secondary menu.
 */
public class OpenMenuAction implements Callback {
	public void perform() {
		Vector items = new Vector();
		MenuBuilder.addSecondaryMenuItems(items);
		WorldScene.getInstance().showMenu(items, 2);
	}
}
