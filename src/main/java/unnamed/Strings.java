/*
 * Mutable static strings used as UI labels, store keys and resource paths; none are final, so they
 * can be replaced at run time. Several arrays keep empty entries so that each label sits at the
 * index its user reads. For example, PauseScreen takes systemLabels[1] for Disconnect and walks
 * actionNames in order for its action menu.
 */
package unnamed;

/**
 * The UI string table: soft keys, answers, currency units, payment questions, menu labels and
 * resource locations.
 */
public class Strings {
	public static String yes = "Yes";
	public static String no = "No";
	public static String ok = "OK";
	public static String accept = "Accept";
	public static String defaultMessage = "Please wait...";
	public static String leftCommand = "Menu";
	public static String rightCommand = "Back";
	public static String payQuestion = "Pay";
	public static String payChoiceQuestion = "Pay with:";
	/**
	 * Singular and plural forms of the primary unit; each starts with a space so it can follow a
	 * number directly.
	 */
	public static String unitPrimary = " gold";
	public static String unitPrimaryAlt = " golds";
	public static String unitSecondary = " gems";
	/**
	 * Base resource folder and the touch pack below it.
	 */
	public static String resourcePath = "/res";
	public static String touchPack = "/res/touch";
	public static String connect = "Connect";
	public static String connectHint = "Press OK to connect";
	public static String serverGroup = "Server group ";
	public static String chat = "Chat";
	/**
	 * Each ends with a space so a label can be appended without a separator.
	 */
	public static String turnOn = "Start ";
	public static String turnOff = "Stop ";
	public static String[] toggleLabels = { "auto eat", "auto coin hoe", "auto token hoe", "auto revive", "request gift",
			"auto attack", "coin timer", "token timer", "task timer", "attack timer" };
	/**
	 * PauseScreen.select builds one menu item per entry, and the entry's index becomes the action
	 * type passed to ActionCommand.
	 */
	public static String[] actionNames = { "Attack", "Trade", "Challenge", "Greet" };

	/** Store key of the frame delay, and the requests label. */
	public static String[] frameDelayAndRequests = { "frameDelay", "Requests" };
	/**
	 * Index 0 is empty; PauseScreen puts index 1 at the top of the main menu.
	 */
	public static String[] systemLabels = { "", "Disconnect", "Settings" };
	public static String[] modeLabels = { "", "", "", "", "Switch mode", "Leave mode" };
	public static String[] softKeyLabels = { "Left keys on", "Left keys off", "Right keys on", "Right keys off" };
	public static String[] avatarLabels = { "Avatar" };
	public static String[] gameLabels = { "", "", "", "", "", "", "Game" };
	public static String info = "Info";
	public static String platform = "Platform";
	/**
	 * Indexed by row and then column; empty strings fill the unused slots.
	 */
	public static String[][] menuLabels = { { "Open", "Browse", "List", "Profile" }, { "", "", "", "Trade" } };
	public static String[][] tabLabels = { { "", "", "", "Tabs" }, { "Online", "", "Server" } };
	public static String[] actionLabels = { "", "Storage" };
	/** The title's field delimiter and its entry name. */
	public static String[] titleFormat = { "|", "title" };
}
