package unnamed;

/**
 * A character of the map's list; the local player also keeps its stats here.
 */
public class GameChar {
	public int id;
	public String name;
	/**
	 * A byte, so points range from -128 to 127.
	 */
	public byte points;
	public int stamina;
	public int amount;
	/**
	 * Four levels for each character.
	 */
	public int[] levels = new int[4];
}
