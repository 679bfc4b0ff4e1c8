package unnamed;

/**
 * Switches the first (1 on, 2 off) or the second (3 on, 4 off) option of the map.
 */
public class SoftKeyToggle implements Callback {
	public static boolean first;
	public static boolean second;
	private final int which;

	public SoftKeyToggle(int which) {
		this.which = which;
	}

	/**
	 * Values 1 and 2 set first; anything above 2 sets second.
	 */
	public void perform() {
		if (which <= 2) {
			first = which == 1;
		} else {
			second = which == 3;
		}
	}
}
