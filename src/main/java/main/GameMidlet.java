package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AutoPlayer;
import unnamed.GameChar;
import unnamed.SplashScreen;

/**
 * The start: creates the game canvas, starts its loop, shows the splash and starts the helpers.
 * The server address comes from the setting game.host / game.port (application property, else
 * system property), which points at this machine by default.
 */
public class GameMidlet extends MIDlet {
	public static GameMidlet instance;
	public static String recordName = "game";
	public static int gameMode;
	public static String gameCode;
	public static byte logFlag = 0;
	public static String gameName = "Game";
	public static String[][][] serverHosts;
	public static String[][][] serverPorts;

	/** The local player. */
	public static GameChar myChar = new GameChar();

	protected void startApp() {
		// startApp runs again after each resume from pauseApp. Returning here stops a second
		// canvas, game loop and helper start.
		if (instance != null) {
			return;
		}
		instance = this;
		// Each setting is read from the application property first, then the system property, then
		// the fallback given here.
		String host = setting("game.host", "127.0.0.1");
		String port = setting("game.port", "9876");
		// Both server groups hold the same single host and port, so either group chosen on the
		// splash screen reaches the same address.
		serverHosts = new String[][][] { { { host } }, { { host } } };
		serverPorts = new String[][][] { { { port } }, { { port } } };
		GameScreen screen = new GameScreen();
		Display.getDisplay(this).setCurrent(screen);
		screen.startGameLoop();
		SplashScreen.getInstance().onShow();
		AutoPlayer.getInstance().start();
	}

	private String setting(String name, String fallback) {
		String value = getAppProperty(name);
		if (value == null) {
			value = System.getProperty(name);
		}
		return value == null ? fallback : value;
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}

	/** Called when a hidden string fails its checksum: the game stops. */
	public static void abort(String text) {
		// The text is always printed. The MIDlet is destroyed only once startApp has set the
		// instance.
		System.out.println(text);
		if (instance != null) {
			instance.notifyDestroyed();
		}
	}
}
