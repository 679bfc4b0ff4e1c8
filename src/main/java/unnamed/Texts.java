/*
 * More mutable label strings for the table room, the saved entries and resource names.
 * RecordSelectCommand reads recordTexts[5] as the prefix of its confirmation message, so entries
 * must keep their positions.
 */
package unnamed;

/**
 * The second string table: the table room, the saved entries and resource names.
 */
public class Texts {
	public static String idle = "Menu";
	public static String wait = "Start";
	public static String join = "Join";
	public static String leave = "Leave";
	public static String invite = "Ready";
	public static String cancel = "Cancel";
	public static String exitConfirm = "exit";
	public static String startFailed = "Everyone must be ready.";
	public static String menuItem1 = "Amount";
	public static String menuItem2 = "Seat";
	public static String menuItem3 = "Message";
	public static String menuPrepare = "Amount";
	public static String readyText = "Ready!";
	public static String leaveDialog = "Leave the table?";
	public static String menuStart = "Options";
	public static String menuKick = "Target";
	public static String menuSwap = "Card";
	public static String menuInfo = "Info";
	public static String menuLeave = "Leave";
	public static String sentMessage = "Sent.";
	public static String nameSuffix = " left.";
	public static String roundOver = "Round over";
	/**
	 * Labels for seats 2 to 4 only.
	 */
	public static String[] menuSlots = { "Seat 2", "Seat 3", "Seat 4" };
	public static String[] recordTexts = { "records", "Saved.", "Saved.", "Delete all", "Deleted.", "Saved characters",
			"Save character" };
	public static String[] resourceNames = { "title", "version" };

	/**
	 * Always returns "s", whatever the count.
	 */
	public static String unitSuffix() {
		return "s";
	}
}
