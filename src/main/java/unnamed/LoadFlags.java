/*
 * Two static flags shared between classes; both start out false.
 */
package unnamed;

public class LoadFlags {
	public static boolean awaitingReply;
	public static boolean awaitingTwoReplies;
}
