/*
 * Checks two parts of GameScreen's background loop by setting its static state and polling with
 * Emulator.await. One test covers the transition curtain: state 1 runs down to -1 by itself, while
 * state 0 stops sprite aging. The other covers the camera fling, which a dialog holds and which
 * otherwise decays and is pulled back inside 0..max. The finally blocks restore the shared statics
 * so later tests see transitionState -1 and a still camera.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

import main.GameScreen;

public class TransitionTest {

	/** State 1 opens the curtain and ends by itself; state 0 freezes the world until set back. */
	@Test
	public void curtain() throws Exception {
		InputTest.ready(false);
		Emulator.closeLayers();
		GameScreen.transitionState = 1;
		Emulator.await(() -> GameScreen.transitionState == -1);
		GameScreen.transitionState = 0;
		try {
			// The pause lets the loop see state 0 before the sprite is added, so a life still at
			// 20 after 300 ms shows aging stopped.
			Thread.sleep(100);
			GameScreen.sprites.removeAllElements();
			GameScreen.addSprite(1, 0, 0, 0);
			Thread.sleep(300);
			assertEquals(0, GameScreen.transitionState);
			assertEquals(20, ((Sprite) GameScreen.sprites.elementAt(0)).life);
		} finally {
			GameScreen.transitionState = -1;
		}
		Emulator.await(() -> ((Sprite) GameScreen.sprites.elementAt(0)).life < 20);
	}

	/** An out-of-bounds fling decays and snaps back; a dialog holds the camera. */
	@Test
	public void cameraFlingSnapsBack() throws Exception {
		InputTest.ready(false);
		Emulator.closeLayers();
		Camera cam = GameScreen.camera;
		boolean scrolling = cam.scrolling;
		int maxX = cam.maxX, maxY = cam.maxY;
		try {
			// With both limits at 100, the start point (-50, 150) lies outside on both axes and
			// must settle at (0, 100).
			cam.maxX = cam.maxY = 100;
			GameScreen.showInfoDialog("hold");
			Camera.x = Camera.targetX = -50;
			Camera.y = Camera.targetY = 150;
			cam.velocityX = -900;
			cam.velocityY = 300;
			cam.scrolling = true;
			Thread.sleep(200);
			assertEquals(-50, Camera.x);
			assertEquals(-900, cam.velocityX);
			GameScreen.closeDialog();
			// x first moves further below -50 under the -900 velocity, which shows the fling
			// resumes once the dialog closes, before the snap back.
			Emulator.await(() -> Camera.x < -50);
			Emulator.await(() -> Camera.x == 0 && Camera.y == 100);
			assertEquals(0, cam.velocityX);
			assertEquals(0, cam.velocityY);
			// The velocities are now 0, so this checks that clamping alone pulls 150 down to 100
			// and -50 up to 0.
			Camera.x = 150;
			Camera.y = -50;
			Emulator.await(() -> Camera.x == 100 && Camera.y == 0);
		} finally {
			cam.scrolling = scrolling;
			cam.maxX = maxX;
			cam.maxY = maxY;
			// Zeroes every static position and velocity so a later test's camera does not drift.
			Camera.x = Camera.y = Camera.targetX = Camera.targetY = cam.velocityX = cam.velocityY = 0;
			cam.remainderX = cam.remainderY = 0;
		}
	}
}
