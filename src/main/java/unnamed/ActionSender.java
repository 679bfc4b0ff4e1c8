/*
 * Singleton that sends an action's three ints as one command-10 message; each is boxed to Integer,
 * so each is written as four bytes.
 */
package unnamed;

public class ActionSender {
	private static ActionSender instance;

	public static ActionSender getInstance() {
		if (instance == null) {
			instance = new ActionSender();
		}
		return instance;
	}

	public void send(int actionId, int actionType, int actionArg) {
		ConnectionManager.getInstance().send(10, actionId, actionType, actionArg);
	}
}
