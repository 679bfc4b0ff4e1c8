package unnamed;

/**
 * The chat words that AutoPlayer.isBlocked blocks.
 */
public class BlockedWords {
	public static String[] dsTu;
	public static String[] dsTu2;

	public BlockedWords(int list) {
		// Every construction replaces both shared lists with the same words.
		dsTu = new String[] { "hack", "cheat", "scam" };
		dsTu2 = new String[] { "http://", "www." };
	}
}
