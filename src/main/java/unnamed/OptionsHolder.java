/*
 * One shared, mutable option level that is 0 by default.
 */
package unnamed;

public class OptionsHolder {
	public static int optionLevel;
}
