/*
 * Callback that fills a new list with friend menu items and shows it through WorldScene with
 * argument 2.
 */
package unnamed;

import java.util.Vector;

/**
 * Opens the friend menu.
 */
public class ListAction implements Callback {
	public void perform() {
		Vector items = new Vector();
		MenuBuilder.addFriendMenuItems(items);
		WorldScene.getInstance().showMenu(items, 2);
	}
}
