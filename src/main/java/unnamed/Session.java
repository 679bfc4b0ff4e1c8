package unnamed;

/**
 * The game session, started once from the splash screen.
 */
public class Session {
	private static Session instance;

	/**
	 * run stores the instance, so the first call both creates and returns it.
	 */
	public static Session instance() {
		if (instance == null) {
			new Session().run();
		}
		return instance;
	}

	public void run() {
		instance = this;
	}

	public void flush() {
		ConnectionManager.getInstance().flush();
	}
}
