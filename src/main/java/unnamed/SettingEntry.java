package unnamed;

/**
 * One saved "id|name" line, read as id/name and as value/key.
 */
public class SettingEntry {
	public int id;
	public String name;
	public int value;
	public String key;

	public SettingEntry(int id, String name) {
		this.id = this.value = id;
		this.name = this.key = name;
	}
}
