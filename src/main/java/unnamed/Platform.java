package unnamed;

/**
 * The key platform: 0 normal, 1 alternate soft keys, 3 BlackBerry.
 */
public class Platform {
	public static int type;
	public static boolean numberKeysUnmapped;

	/**
	 * Stored as given, with no check against the listed values.
	 */
	public static void setType(int value) {
		type = value;
	}

	public static void setNumberKeysUnmapped(boolean value) {
		numberKeysUnmapped = value;
	}
}
