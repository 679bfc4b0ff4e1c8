package unnamed;

/**
 * A seated character with its own speech bubble.
 */
public class Actor extends Sprite {
	/**
	 * Static, so one value is shared by every actor.
	 */
	public static int bounceBase = 4;
	public int id;
	public String displayName;
	public SpeechBubble bubble;
}
