/*
 * Plain shared booleans that are all false at start, one for each awaited reply. The 65 and 64
 * codes have several flags each.
 */
package unnamed;

/**
 * Replies still awaited; GameUtil.handleKeyCode clears them by reply code.
 */
public class PendingRequests {
	public static boolean awaiting65First;
	public static boolean awaiting65Second;
	public static boolean awaiting65Third;
	public static boolean awaiting65Fourth;
	public static boolean awaiting59;
	public static boolean awaiting64First;
	public static boolean awaiting64Second;
	public static boolean awaiting64Third;
	public static boolean awaitingPurchase;
	public static boolean awaiting50;
	public static boolean awaiting51;
	public static boolean awaiting52;
}
