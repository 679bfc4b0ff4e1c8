package unnamed;

/**
 * One message of the top message bar.
 */
public class ChatBubble {
	public String text;
	public int x;
	public int minX;

	public ChatBubble(String text, int minX) {
		this.text = text;
		// x is not set here and starts at 0.
		this.minX = minX;
	}
}
