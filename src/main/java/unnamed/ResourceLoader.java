package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * Reads named images (name.png) and texts (name.txt) from a resource folder, the pack.
 */
public class ResourceLoader {
	private static String pack;

	public static void open(String name) {
		pack = name;
	}

	/**
	 * Any failure, including a missing image, returns null.
	 */
	public static Image getImage(String name) {
		try {
			return Image.createImage(pack + "/" + name + ".png");
		} catch (Exception e) {
			return null;
		}
	}

	/** Returns the text, or null when the pack has no such entry. */
	public static String readString(String name) {
		try {
			// A missing entry gives a null stream, so the read fails and null is returned.
			InputStream in = ResourceLoader.class.getResourceAsStream(pack + "/" + name + ".txt");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[256];
			// Reads 256 bytes at a time until read returns no bytes.
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			// Decoded as UTF-8, with surrounding whitespace trimmed.
			return new String(bytes.toByteArray(), "UTF-8").trim();
		} catch (Exception e) {
			return null;
		}
	}

	public static void close() {
		pack = null;
	}
}
