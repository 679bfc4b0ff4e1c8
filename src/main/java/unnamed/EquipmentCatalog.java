/*
 * Static map from equipment id to its info; put replaces any earlier entry, and find returns null
 * for unknown ids.
 */
package unnamed;

import java.util.Hashtable;

public class EquipmentCatalog {
	private static Hashtable entries = new Hashtable();

	public static EquipmentInfo find(int id) {
		return (EquipmentInfo) entries.get(new Integer(id));
	}

	static void put(int id, int stackCount) {
		EquipmentInfo info = new EquipmentInfo();
		info.stackCounts[0] = stackCount;
		entries.put(new Integer(id), info);
	}
}
