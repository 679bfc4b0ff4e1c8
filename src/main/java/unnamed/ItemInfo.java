/*
 * What is known of one item id: its stack count.
 */
package unnamed;

public class ItemInfo {
	public int stackCount;
}
