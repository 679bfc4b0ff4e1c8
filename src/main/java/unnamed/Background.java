package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameScreen;

/**
 * The game's layout; it also makes the tile of the message bar.
 */
public class Background extends LayoutSystem {
	public Background() {
		// Each new Background replaces the shared tile with a fresh 30x30 image of one colour.
		GameScreen.messageBackground = Image.createImage(30, 30);
		Graphics g = GameScreen.messageBackground.getGraphics();
		g.setColor(0xE0D8B0);
		g.fillRect(0, 0, 30, 30);
	}
}
