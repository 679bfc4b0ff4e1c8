package unnamed;

/**
 * Closes the connection and goes back to the connect screen.
 */
public class DisconnectAction implements Callback {
	public void perform() {
		// Closes first, so the connect screen opens with no live connection.
		ConnectionManager.getInstance().close();
		PauseScreen.getInstance().close();
	}
}
