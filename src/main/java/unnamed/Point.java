/*
 * Mutable x, y and anchor triple; the two-argument constructor sets anchor to 0.
 */
package unnamed;

public class Point {
	public int x;
	public int y;
	public int anchor;

	public Point(int x, int y) {
		this(x, y, 0);
	}

	public Point(int x, int y, int anchor) {
		this.x = x;
		this.y = y;
		this.anchor = anchor;
	}
}
