/*
 * Lazily made singleton that forwards table-room messages to ConnectionManager. Each message
 * carries a fixed code (16 to 19 or 21 to 23) ahead of its single argument. Every method delegates
 * straight away and keeps no state beyond the instance.
 */
package unnamed;

import java.io.IOException;

/**
 * The table room's requests.
 */
public class Network {
	private static Network instance;

	/**
	 * Lazy and unsynchronized: the first call creates the instance.
	 */
	public static Network instance() {
		if (instance == null) {
			instance = new Network();
		}
		return instance;
	}

	/**
	 * Sends a bare command byte with no code in front of it, and is the only method here that
	 * declares IOException.
	 */
	public void sendCommand(byte cmd) throws IOException {
		ConnectionManager.getInstance().send(cmd);
	}

	public void flush() {
		ConnectionManager.getInstance().flush();
	}

	public void sendCount(byte pieces) {
		ConnectionManager.getInstance().send(16, pieces);
	}

	public void sendReady(boolean ready) {
		ConnectionManager.getInstance().send(17, ready);
	}

	public void sendTarget(int id) {
		ConnectionManager.getInstance().send(18, id);
	}

	public void sendSeat(int seat) {
		ConnectionManager.getInstance().send(19, seat);
	}

	public void sendAmount(int amount) {
		ConnectionManager.getInstance().send(21, amount);
	}

	public void sendItem(String text) {
		ConnectionManager.getInstance().send(22, text);
	}

	public void sendChat(String text) {
		ConnectionManager.getInstance().send(23, text);
	}
}
