/*
 * Two static flags shared between classes; both start out false.
 */
package unnamed;

public class InputLock {
	public static boolean locked;
	public static boolean waiting;
}
