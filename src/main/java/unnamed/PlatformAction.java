package unnamed;

/**
 * Asks the server for the platform of this map.
 */
public class PlatformAction implements Callback {
	private final boolean open;

	public PlatformAction(boolean open) {
		this.open = open;
	}

	/**
	 * Request code 13 is the only message this action sends.
	 */
	public void perform() {
		NetworkManager.getInstance().request(13);
	}
}
