/*
 * Holds the shared text shown when an action asks for confirmation.
 */
package unnamed;

public class Constants {
	public static String confirmMessage = "Are you sure?";
}
