/*
 * A single shared, mutable music level that is 0 until assigned.
 */
package unnamed;

public class MusicSettings {
	public static int musicLevel;
}
