package unnamed;

/**
 * Sends the player's actions: items, map and zone changes, chat and requests.
 */
public class InputManager {
	private static InputManager instance;

	public static InputManager getInstance() {
		if (instance == null) {
			instance = new InputManager();
		}
		return instance;
	}

	public void useItem(short itemId) {
		// The short goes out as 2 bytes. The ints of the other senders go out as 4 bytes each.
		ConnectionManager.getInstance().send(5, itemId);
	}

	public void changeMap(int mapId, int zone) {
		ConnectionManager.getInstance().send(6, mapId, zone);
	}

	/** The player's own chat: a command that AutoPlayer.chatCommand takes is not sent as chat. */
	public void sendChat(String text) {
		// Text that AutoPlayer takes as a command never reaches the server.
		if (!AutoPlayer.getInstance().chatCommand(text)) {
			ConnectionManager.getInstance().send(7, text);
		}
	}

	public void request(int a, int b, int c) {
		// Command 8 with three ints, giving a 12-byte payload.
		ConnectionManager.getInstance().send(8, a, b, c);
	}
}
