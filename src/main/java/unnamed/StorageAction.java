package unnamed;

/**
 * Asks the server for the storage.
 */
public class StorageAction implements Callback {
	public void perform() {
		NetworkManager.getInstance().request(18);
	}
}
