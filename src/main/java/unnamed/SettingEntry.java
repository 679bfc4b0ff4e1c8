package unnamed;

/**
 * One saved "id|name" line.
 */
public class SettingEntry {
	public int id;
	public String name;

	/**
	 * Id and name come from one saved line.
	 */
	public SettingEntry(int id, String name) {
		this.id = id;
		this.name = name;
	}
}
