package unnamed;

/**
 * The action a MenuItem runs when it is chosen.
 */
public interface Callback {
	/**
	 * Takes no arguments, so anything the action needs must be held by the implementing object.
	 */
	void perform();
}
