/*
 * One id and quantity pair; findById scans the Vector in order and returns the first match, or
 * null.
 */
package unnamed;

import java.util.Vector;

/**
 * One owned item stack.
 */
public class ItemSlot {
	public int id;
	public int quantity;

	public static ItemSlot findById(Vector items, int id) {
		for (int i = 0; i < items.size(); i++) {
			ItemSlot slot = (ItemSlot) items.elementAt(i);
			if (slot.id == id) {
				return slot;
			}
		}
		return null;
	}
}
