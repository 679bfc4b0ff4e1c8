/*
 * World screen shown after the log-in and after the table room is left, since
 * NetworkManager.dispatch calls show on messages 1 and 38. It keeps a cursor over the static
 * characters list, which dispatch replaces on message 4. Up and down move the cursor, and the
 * center command selects the entry under it, opening one action item per action name for that
 * character's id. The left soft key opens the main menu with Disconnect first; the right one adds
 * a chat entry whose confirmation closes the dialog and sends the typed text. show turns on camera
 * scrolling bounded by the screen size, and close turns it off and moves to SplashScreen2.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

/**
 * The world screen after the log-in: the HUD, the map's characters (up and down pick one, fire
 * selects it), the main menu on the left soft key and the chat input on the right one.
 */
public class PauseScreen extends BaseScreen {
	private static PauseScreen instance;
	/**
	 * Set by select and cleared by reset; autoAttack targets it, and paint colours its row
	 * differently when the cursor is on it.
	 */
	public static Record selectedChar;
	public static boolean limitReached;
	public static Vector characters = new Vector();
	/**
	 * Index into characters; it is clamped at the start of each processInput because dispatch can
	 * replace the list with a shorter one.
	 */
	private int cursor;

	public static PauseScreen getInstance() {
		if (instance == null) {
			instance = new PauseScreen();
		}
		return instance;
	}

	private PauseScreen() {
		leftCommand = new MenuItem(Strings.leftCommand, 0);
		rightCommand = new MenuItem(Strings.chat, 1);
		centerCommand = new MenuItem(Strings.ok, 3);
	}

	public void show() {
		onShow();
		GameScreen.camera.scrolling = true;
		GameScreen.camera.maxX = GameScreen.screenWidth;
		GameScreen.camera.maxY = GameScreen.screenHeight;
	}

	public void close() {
		GameScreen.camera.scrolling = false;
		SplashScreen2.getInstance().show();
	}

	public static void autoAttack() {
		if (selectedChar != null) {
			// Sends kind 1 with argument 0 for the selected id; does nothing while no character is
			// selected.
			NetworkManager.getInstance().sendAction(selectedChar.id, (byte) 1, 0);
		}
	}

	public static void reset() {
		selectedChar = null;
	}

	/** Selects a character and offers its actions. */
	public static void select(Record character) {
		selectedChar = character;
		Vector actions = new Vector();
		// One item per action name in table order, so type 0 is the first name; each item carries
		// the chosen character's id.
		for (int type = 0; type < Strings.actionNames.length; type++) {
			actions.addElement(new MenuItem(Strings.actionNames[type], new ActionCommand(character.id, type, 0)));
		}
		WorldScene.getInstance().showMenu(actions, 2);
	}

	public void handleMenu(int id, int index) {
		if (id == 0) {
			Vector menu = new Vector();
			menu.addElement(new MenuItem(Strings.systemLabels[1], new DisconnectAction()));
			MenuBuilder.addMainMenuItems(menu);
			WorldScene.getInstance().showMenu(menu, 2);
		} else if (id == 1) {
			GameScreen.inventory.addEntry(Strings.chat, 2, 3);
		} else if (id == 2) {
			GameScreen.closeDialog();
			InputManager.getInstance().sendChat(GameScreen.inventory.input.getString());
		} else if (cursor < characters.size()) {
			select((Record) characters.elementAt(cursor));
		}
	}

	public void processInput() {
		// With an empty list, min gives -1 and max lifts it to 0, so the cursor stays 0 and the
		// size check in handleMenu blocks the selection.
		cursor = Math.max(0, Math.min(cursor, characters.size() - 1));
		super.processInput();
		if (GameScreen.consumeKey(2) && cursor > 0) {
			cursor--;
		} else if (GameScreen.consumeKey(8) && cursor < characters.size() - 1) {
			cursor++;
		}
	}

	public void update() {
		MapManager.getInstance().offsetX = Camera.x;
		MapManager.getInstance().offsetY = Camera.y;
	}

	public void paint(Graphics g) {
		Utils.drawBackground(0, 0, GameScreen.screenWidth, GameScreen.screenHeight, 0, g);
		super.paint(g);
		g.setColor(0x305030);
		// Grid lines every 40 pixels scroll with the camera: Camera.x 50 gives a start of -10, so
		// lines fall at -10, 30, 70 and so on.
		for (int x = -Camera.x % 40; x < GameScreen.screenWidth; x += 40) {
			g.drawLine(x, 0, x, GameScreen.screenHeight);
		}
		for (int y = -Camera.y % 40; y < GameScreen.screenHeight; y += 40) {
			g.drawLine(0, y, GameScreen.screenWidth, y);
		}
		// List rows start at y 44 and are the font height plus 2 apart; only the cursor row is
		// filled.
		int row = GameScreen.font1.getHeight() + 2;
		for (int i = 0; i < characters.size(); i++) {
			Record c = (Record) characters.elementAt(i);
			if (i == cursor) {
				g.setColor(c == selectedChar ? 0x806020 : 0x405080);
				g.fillRect(0, 44 + i * row, GameScreen.screenWidth, row);
			}
			GameScreen.font1.drawString(g, c.displayName + " (" + c.id + ")", 4, 45 + i * row, 0);
		}
		// The HUD, the auto-player overlay and the layout are painted last, so they cover the grid
		// and the list.
		HudPanel.getInstance().paint(g);
		AutoPlayer.getInstance().draw(g);
		GameScreen.layout.paint(g);
	}
}
