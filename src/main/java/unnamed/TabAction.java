package unnamed;

/**
 * Asks the server for the tabs.
 */
public class TabAction implements Callback {
	public void perform() {
		// Request code 17.
		NetworkManager.getInstance().request(17);
	}
}
