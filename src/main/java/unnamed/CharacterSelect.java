package unnamed;

/**
 * The server choice within a group: the first server, first page.
 */
public class CharacterSelect extends BaseScreen {
	public static CharacterSelect instance;
	/**
	 * 0, the first server, until set.
	 */
	public int selectedServer;

	public static CharacterSelect getInstance() {
		if (instance == null) {
			instance = new CharacterSelect();
		}
		return instance;
	}

	public void relayout() {
	}

	public void update() {
	}
}
