package unnamed;

/**
 * Asks the server for the avatar with the known index.
 */
public class AvatarSettings implements Callback {
	public static int avatarIndex;
	private final int index;

	public AvatarSettings(boolean show, int index) {
		this.index = index;
	}

	public void perform() {
		// Index -1 means the shared avatarIndex as it stands at send time, not at construction.
		NetworkManager.getInstance().sendRequest(40, index == -1 ? avatarIndex : index);
	}
}
