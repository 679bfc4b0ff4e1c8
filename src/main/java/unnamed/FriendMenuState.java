/*
 * A single static flag shared between classes, false until set.
 */
package unnamed;

public class FriendMenuState {
	public static boolean active;
}
