package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Font number 0..7: small, medium and large faces, the odd sizes bold.
 */
public class SystemFont extends GameFont {
	private static final int[] SIZES = { Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_SMALL, Font.SIZE_MEDIUM,
			Font.SIZE_LARGE, Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_LARGE };

	public SystemFont(int number) {
		// Odd numbers are bold. number must be 0 to 7, or the SIZES lookup throws. Font 6 is plain
		// medium, drawn in amber.
		font = Font.getFont(Font.FACE_SYSTEM, number % 2 == 1 ? Font.STYLE_BOLD : Font.STYLE_PLAIN, SIZES[number]);
		if (number == 6) {
			color = 0xFFD040;
		}
	}
}
