/*
 * Lazily created singleton whose resize hook does nothing.
 */
package unnamed;

public class SoundManager {
	public static SoundManager instance;

	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public void onResize() {
	}
}
