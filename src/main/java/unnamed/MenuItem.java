package unnamed;

import main.GameScreen;

/**
 * A labelled command. It runs its Callback, or hands its id to its target (leaveRoom) or to the
 * current screen: items of a list menu go to handleCommand, soft keys and dialog items to
 * handleMenu. Id -1 only closes.
 */
public class MenuItem {
	public String text;
	private Callback action;
	private GameConfig target;
	private int id;
	private int index;
	boolean listed;

	public MenuItem(String text, int id) {
		this.text = text;
		this.id = id;
	}

	public MenuItem(String text, Callback action) {
		// Callback items get id 0, but the callback runs before the id is ever looked at.
		this(text, 0);
		this.action = action;
	}

	public MenuItem(String text, int id, GameConfig target) {
		this(text, id);
		this.target = target;
	}

	public MenuItem(String text, int id, int index) {
		this(text, id);
		this.index = index;
		// Only this constructor marks an item as a list entry, which sends it to handleCommand.
		this.listed = true;
	}

	public void activate() {
		GameConfig screen = GameScreen.currentScreen;
		// The order is callback, then target, then the current screen. Only the first that applies
		// runs.
		if (action != null) {
			action.perform();
		} else if (target != null) {
			target.leaveRoom(id);
		} else if (id != -1 && screen != null) {
			if (listed) {
				screen.handleCommand(id, index);
			} else {
				screen.handleMenu(id, index);
			}
		}
	}
}
