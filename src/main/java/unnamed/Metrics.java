/*
 * Shared, mutable drawing metrics with defaults; SpriteData multiplies its table size by scale.
 */
package unnamed;

public class Metrics {
	public static int scale = 1;
	public static int fontHeight = 14;
}
