/*
 * Fills menu vectors for several screens by inserting items at fixed positions, adding extra
 * entries that depend on SpriteData.type and static flags. It also loads a title resource once,
 * shows a two-item confirm dialog, and starts session and dialog screens. Because items are
 * inserted rather than appended, each later insert at a low index pushes every earlier item at or
 * after that index one place down.
 */
package unnamed;

import java.util.Vector;

import main.GameMidlet;
import main.GameScreen;

public final class MenuBuilder {
	public static final byte logFlag = GameMidlet.logFlag;
	public static final String gameName = GameMidlet.gameName;
	public static final byte[] encodedKey = {
		54, 56, 55, 52,
		55, 52, 55, 48,
		51, 65, 50, 70,
		50, 70, 55, 55,
		54, 49, 55, 48,
		55, 54, 54, 69,
		50, 69, 54, 68,
		54, 70, 54, 50,
		54, 57, 50, 70
	};

	private static boolean initialized = false;

	private static String cachedTitle;
	public static long frameDelay = 25;

	// A stored value overrides the default; an unparsable one is removed
	static {
		String value = Utils.loadString(Strings.frameDelayAndRequests[0]);
		if (value != null) {
			try {
				frameDelay = Long.parseLong(value);
			} catch (NumberFormatException e) {
				// Removing the bad value means the next class load finds nothing stored and keeps
				// the default of 25.
				GameCleanup.deleteStore(Strings.frameDelayAndRequests[0]);
			}
		}
	}

	public static void addMainMenuItems(Vector menuItems) {
		// The first eight inserts use indexes 0 to 7 in order, so on an empty vector they end in
		// that order. Items already present are pushed behind them.
		menuItems.insertElementAt(
			new MenuItem(
				GameUtil.decodeString(new int[]{86, 110, 119, 126, 41, 117, 57, 127, 110}),
				new AutoMenu()
			),
			0
		);

		menuItems.insertElementAt(
			new MenuItem(Strings.menuLabels[0][0], new OpenMenuAction()),
			1
		);

		menuItems.insertElementAt(
			new MenuItem(Strings.menuLabels[0][1], new BrowseAction()),
			2
		);

		menuItems.insertElementAt(
			new MenuItem(Strings.menuLabels[0][3], new ProfileAction()),
			3
		);

		menuItems.insertElementAt(
			new MenuItem(Strings.menuLabels[0][2], new ListAction()),
			4
		);

		menuItems.insertElementAt(
			new MenuItem(Strings.frameDelayAndRequests[1], new RequestsAction()),
			5
		);

		menuItems.insertElementAt(
			new MenuItem(Strings.info, new InfoAction()),
			6
		);

		menuItems.insertElementAt(
			new MenuItem(Strings.systemLabels[2], new SettingsAction()),
			7
		);

		// ScoreSync receives the vector after the eight fixed items, so anything it adds is
		// shifted further by the inserts below.
		ScoreSync.addMenuItems(menuItems);

		// For type 3 or 5, the platform item goes to index 1; starting from an empty vector, this
		// moves OpenMenuAction from index 1 to index 2.
		if (SpriteData.type == 3 || SpriteData.type == 5) {
			menuItems.insertElementAt(
				new MenuItem(Strings.platform, new PlatformAction(false)),
				1
			);
		}

		// The first soft key entry goes to index 0 and the second to index 1, so both end at the
		// top in that order. Each flag picks which of its two labels is used.
		if (SpriteData.type == 6) {
			if (!SoftKeyToggle.first)
				menuItems.insertElementAt(
					new MenuItem(Strings.softKeyLabels[0], new SoftKeyToggle(1)),
					0
				);
			else
				menuItems.insertElementAt(
					new MenuItem(Strings.softKeyLabels[1], new SoftKeyToggle(2)),
					0
				);

			if (!SoftKeyToggle.second)
				menuItems.insertElementAt(
					new MenuItem(Strings.softKeyLabels[2], new SoftKeyToggle(3)),
					1
				);
			else
				menuItems.insertElementAt(
					new MenuItem(Strings.softKeyLabels[3], new SoftKeyToggle(4)),
					1
				);
		}

		if (SpriteData.type == 23 && AvatarSettings.avatarIndex != 0) {
			menuItems.insertElementAt(
				new MenuItem(Strings.avatarLabels[0], new AvatarSettings(true, -1)),
				0
			);
		}

		if (SpriteData.type == 25) {
			menuItems.insertElementAt(
				new MenuItem(Strings.tabLabels[1][2], new ServerSettingsAction()),
				1
			);

			menuItems.insertElementAt(
				new MenuItem(Strings.tabLabels[1][0], new OnlineAction()),
				2
			);

			// Inserted at 0 after the two type 25 entries, so it pushes server settings and online
			// down to indexes 2 and 3.
			if (GameOptions.enabled) {
				menuItems.insertElementAt(
					new MenuItem(Strings.gameLabels[6] + " " + Strings.actionLabels[1], new GameOptions(false)),
					0
				);
			}
		}

		if (ModeSwitch.active)
			menuItems.insertElementAt(
				new MenuItem(Strings.modeLabels[5], new ModeExitAction(0)),
				1
			);
		else if (!(SpriteData.type < 13 || SpriteData.type > 16 || VolumeSettings.volumeLevel == 0)) {
			menuItems.insertElementAt(
				new MenuItem(Strings.modeLabels[4], new ModeSwitch(true)),
				1
			);
		}
	}

	public static void addSecondaryMenuItems(Vector vector) {
		vector.insertElementAt(
			new MenuItem(Strings.tabLabels[0][3], new TabAction()), 0
		);
		vector.insertElementAt(
			new MenuItem(Strings.tabLabels[1][2], new ServerSettingsAction()), 1
		);
		vector.insertElementAt(
			new MenuItem(Strings.tabLabels[1][0], new OnlineAction()), 2
		);
		vector.insertElementAt(
			new MenuItem(Strings.actionLabels[1], new StorageAction()), 3
		);
		vector.insertElementAt(
			new MenuItem(Strings.menuLabels[0][3], new ProfileAction()), 4
		);
		vector.insertElementAt(
			new MenuItem(Strings.frameDelayAndRequests[1], new RequestsAction()), 5
		);
		vector.insertElementAt(
			new MenuItem(Strings.info, new InfoAction()), 6
		);
		vector.insertElementAt(
			new MenuItem(Strings.systemLabels[2], new SettingsAction()), 7
		);
	}

	public static void addFriendMenuItems(Vector vector) {
		vector.insertElementAt(
			new MenuItem(Strings.systemLabels[1], new DisconnectAction()), 0
		);
		vector.insertElementAt(
			new MenuItem(Strings.systemLabels[2], new SettingsAction()), 1
		);
		vector.insertElementAt(
			new MenuItem(Strings.frameDelayAndRequests[1], new RequestsAction()), 2
		);
		// The options entry is inserted last at index 0, so when present it comes before
		// disconnect.
		if (FriendMenuState.active)
			vector.insertElementAt(
				new MenuItem(Strings.gameLabels[6] + " " + Strings.actionLabels[1],
					new GameOptions(false)
				), 0
			);
	}

	public static void addTradeMenuItems(Vector menuItems) {
		menuItems.insertElementAt(
			new MenuItem(Strings.menuLabels[1][3], new TradeAction((byte)1)), 0
		);
		menuItems.insertElementAt(
			new MenuItem(Strings.systemLabels[2], new SettingsAction()), 1
		);
		if (GameOptions.enabled) {
			menuItems.insertElementAt(
				new MenuItem(Strings.gameLabels[6] + " " + Strings.actionLabels[1], new GameOptions(false)), 0
			);
		}
	}

	public static String getCachedTitle() {
		// Opens, reads and closes the resource only on the first call. Later calls return the
		// stored string without touching GameOptions.
		if (cachedTitle == null) {
			ResourceLoader.open(Strings.resourcePath);

			String resource = ResourceLoader.readString(Strings.titleFormat[1]);
			GameOptions.lastSaved = resource;
			cachedTitle = resource;
			// The split must yield at least three parts, or index 2 throws. The third part then
			// has the first seven characters of getText24 removed.
			GameOptions.savedValues = GameUtil.split(resource, Strings.titleFormat[0]);
			GameOptions.savedValues[2] = GameUtil.replaceAll(
				GameOptions.savedValues[2], GameStrings.getText24().substring(0, 7), ""
			);

			ResourceLoader.close();
		}

		return cachedTitle;
	}

	public static void showMenu(String title, String subtitle, Callback action) {
		Vector items = new Vector();
		items.addElement(new MenuItem(title, action));
		items.addElement(GameScreen.cancelItem);

		GameScreen.showDialog(subtitle, items);
	}

	/**
	 * initialized is set only after run returns, so if run throws, the next call tries again.
	 */
	public static void initOnce() {
		if (initialized) return;

		Session session = new Session();
		session.run();
		initialized = true;
	}

	public static void openDialog(boolean flag) {
		DialogScreen dialog = new DialogScreen(flag);
		dialog.run();
	}
}
