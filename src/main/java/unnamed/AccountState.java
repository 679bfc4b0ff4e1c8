/*
 * Static flags and one selected id, shared between classes; no logic here.
 */
package unnamed;

public class AccountState {
	public static boolean awaitingReply;
	public static boolean checkPending;
	public static boolean checkAnswered;
	public static int selectedId;
}
