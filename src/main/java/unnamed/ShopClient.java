/*
 * Lazily made singleton that sends a purchase as message code 9 with item id, count and mode.
 */
package unnamed;

public class ShopClient {
	private static ShopClient instance;

	public static ShopClient getInstance() {
		if (instance == null) {
			instance = new ShopClient();
		}
		return instance;
	}

	public void buyItem(short id, byte count, int mode) {
		ConnectionManager.getInstance().send(9, id, count, mode);
	}
}
