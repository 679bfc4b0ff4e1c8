/*
 * Stores one string per named record store as UTF-8 bytes in record 1, and fills rectangles in one
 * of two colours. loadString decodes what loadRecord returns. saveString overwrites record 1 when
 * the store has records, or adds the record to an empty store.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * Record-store and drawing helpers. A stored value is record 1 of the store that bears its name.
 */
public class Utils {

	/** MIDP record stores need no preparation. */
	public static void init() {
	}

	public static byte[] loadRecord(String store) {
		try {
			RecordStore rs = RecordStore.openRecordStore(store, false);
			try {
				// An existing empty store gives null, the same as a missing store; opening with
				// false throws when the store is absent, and the catch turns that into null.
				return rs.getNumRecords() > 0 ? rs.getRecord(1) : null;
			} finally {
				// The store is closed in finally, so it is released even when getRecord throws.
				rs.closeRecordStore();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public static String loadString(String store) {
		byte[] data = loadRecord(store);
		try {
			return data == null ? null : new String(data, "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	public static void saveString(String store, String text) {
		try {
			byte[] data = text.getBytes("UTF-8");
			RecordStore rs = RecordStore.openRecordStore(store, true);
			if (rs.getNumRecords() > 0) {
				rs.setRecord(1, data, 0, data.length);
			} else {
				rs.addRecord(data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void drawBackground(int x, int y, int w, int h, int style, Graphics g) {
		// Style 0 picks the first colour, and any other style picks the second.
		g.setColor(style == 0 ? 0x203050 : 0x402010);
		g.fillRect(x, y, w, h);
	}
}
