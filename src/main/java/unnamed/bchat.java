package unnamed;

/**
 * The chat words that AutoPlayer.blchat blocks.
 */
public class bchat {
	public static String[] dsTu;
	public static String[] dsTu2;

	public bchat(int list) {
		dsTu = new String[] { "hack", "cheat", "scam" };
		dsTu2 = new String[] { "http://", "www." };
	}
}
