package unnamed;

/**
 * An action sent only when its confirmation runs it.
 */
public class ConfirmedAction implements Callback {
	private final int actionId;
	private final int actionType;
	private final int actionArg;

	public ConfirmedAction(int actionId, int actionType, int actionArg) {
		this.actionId = actionId;
		this.actionType = actionType;
		this.actionArg = actionArg;
	}

	/**
	 * Nothing is sent at construction. Each run of perform sends the action once more.
	 */
	public void perform() {
		ActionSender.getInstance().send(actionId, actionType, actionArg);
	}
}
