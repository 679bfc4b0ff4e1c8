package unnamed;

/**
 * Asks the server for the player's requests.
 */
public class RequestsAction implements Callback {
	public void perform() {
		// Request code 12.
		NetworkManager.getInstance().request(12);
	}
}
