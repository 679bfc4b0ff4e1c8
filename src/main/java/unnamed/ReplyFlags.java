/*
 * One shared, mutable flag that is false until assigned.
 */
package unnamed;

public class ReplyFlags {
	public static boolean handled;
}
