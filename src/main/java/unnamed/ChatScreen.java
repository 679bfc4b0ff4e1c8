package unnamed;

import main.GameScreen;

/**
 * The chat screen; nothing in the game shows it, so closing it returns to the world only when it is current.
 */
public class ChatScreen extends BaseScreen {
	public static ChatScreen instance;
	public static int mode;

	public static ChatScreen instance() {
		if (instance == null) {
			instance = new ChatScreen();
		}
		return instance;
	}

	public void refreshLayout() {
	}

	public void close() {
		// Closing while another screen is current must not pull the player away from that screen.
		if (GameScreen.currentScreen == this) {
			PauseScreen.getInstance().show();
		}
	}

	public void update() {
	}
}
