package unnamed;

/**
 * Main menu: asks the server for the list to browse.
 */
public class BrowseAction implements Callback {
	public void perform() {
		// Sends request 11 and returns. Nothing is shown from here.
		NetworkManager.getInstance().request(11);
	}
}
