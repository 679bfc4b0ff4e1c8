package unnamed;

/**
 * Asks the server who is online.
 */
public class OnlineAction implements Callback {
	public void perform() {
		NetworkManager.getInstance().request(14);
	}
}
