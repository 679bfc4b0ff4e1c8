/*
 * Callback that clears ModeSwitch.active and sends request code 16 plus the given mode, so mode 1
 * sends 17.
 */
package unnamed;

/**
 * Leaves the map's mode.
 */
public class ModeExitAction implements Callback {
	private final int mode;

	public ModeExitAction(int mode) {
		this.mode = mode;
	}

	public void perform() {
		ModeSwitch.active = false;
		NetworkManager.getInstance().request(16 + mode);
	}
}
