package unnamed;

/**
 * Asks the server to trade.
 */
public class TradeAction implements Callback {
	private final byte mode;

	public TradeAction(byte mode) {
		this.mode = mode;
	}

	/**
	 * Sends request code 20 plus the mode, so mode 3 sends 23.
	 */
	public void perform() {
		NetworkManager.getInstance().request(20 + mode);
	}
}
