/*
 * What is known of one equipment id: one stack-count slot.
 */
package unnamed;

public class EquipmentInfo {
	public int[] stackCounts = new int[1];
}
