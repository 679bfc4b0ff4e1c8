package unnamed;

/**
 * The settings: index 4 of the options holds the server group chosen on the
 * splash screen.
 */
public class GameState extends BaseScreen {
	public static GameState instance;
	public static boolean minimapOption;
	public static boolean useWifi;
	/**
	 * Five options, and index 4 holds the server group.
	 */
	public int[] options = new int[5];
	public int selected;

	public static GameState getInstance() {
		if (instance == null) {
			instance = new GameState();
		}
		return instance;
	}

	public void relayout() {
	}

	public void reset() {
		// Only the selection is cleared. The option values are kept.
		selected = 0;
	}

	public void selectSlot(int slot) {
		selected = slot;
	}

	public void update() {
	}
}
