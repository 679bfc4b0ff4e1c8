package unnamed;

/**
 * A screen that takes numbered commands from its menus (handleMenu, handleCommand).
 */
public interface Listener {
	/**
	 * index is 0 for items created without one.
	 */
	void handleMenu(int id, int index);

	void handleCommand(int id, int index);
}
