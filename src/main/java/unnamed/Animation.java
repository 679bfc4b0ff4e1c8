/*
 * Global frame counter that advance raises by one per call, plus a skip flag.
 */
package unnamed;

public class Animation {
	public static boolean skipping;
	public static int frame;

	public static void advance() {
		frame++;
	}
}
