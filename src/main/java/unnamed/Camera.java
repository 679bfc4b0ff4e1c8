/*
 * Pointer-driven scroll position, kept in the static x and y. A press records the start point and
 * stops motion, a drag sets position and target to start plus drag delta, and a release sets
 * velocity to ten times the delta.
 */
package unnamed;

import main.GameScreen;

/**
 * The scrollable view. GameScreen.run moves it; a pointer drag moves it and its release flings it.
 */
public class Camera {
	public static int x;
	public static int y;
	public static int targetX;
	public static int targetY;
	public int maxX;
	public int maxY;
	public int velocityX;
	public int velocityY;
	public int stepX;
	public int stepY;
	public int remainderX;
	public int remainderY;
	public boolean scrolling;
	private int startX;
	private int startY;

	/**
	 * Only the first set pointer flag is handled per call, checked in the order press, down, up.
	 */
	public void processInput() {
		if (GameScreen.pointerPressed) {
			startX = x;
			startY = y;
			velocityX = velocityY = 0;
		} else if (GameScreen.pointerDown) {
			x = targetX = startX + GameScreen.getPressDeltaX();
			y = targetY = startY + GameScreen.getPressDeltaY();
		} else if (GameScreen.pointerUp) {
			velocityX = GameScreen.getPressDeltaX() * 10;
			velocityY = GameScreen.getPressDeltaY() * 10;
		}
	}
}
