/*
 * Holds one shared volume level as a public static int, 0 until set.
 */
package unnamed;

public class VolumeSettings {
	public static int volumeLevel;
}
