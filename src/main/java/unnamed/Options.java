/*
 * One shared, mutable flag that is false by default.
 */
package unnamed;

public class Options {
	public static boolean enabled;
}
