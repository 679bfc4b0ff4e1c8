/*
 * Callback that sets the shared active flag to its constructor value and sends request code 15.
 */
package unnamed;

/**
 * Enters the map's mode.
 */
public class ModeSwitch implements Callback {
	/**
	 * Static and shared by all instances; ModeExitAction clears it.
	 */
	public static boolean active;
	private final boolean on;

	public ModeSwitch(boolean on) {
		this.on = on;
	}

	public void perform() {
		active = on;
		NetworkManager.getInstance().request(15);
	}
}
