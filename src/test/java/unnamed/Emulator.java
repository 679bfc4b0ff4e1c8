package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.microemu.app.Headless;

import main.GameScreen;

/**
 * Starts the game once per JVM on MicroEmulator's headless device, with the server setting
 * pointing at a socket opened here on 127.0.0.1, and plays the server's side of the protocol.
 */
final class Emulator {
	static ServerSocket server;
	static Socket client;
	static DataInputStream in;
	static DataOutputStream out;

	interface Condition {
		boolean holds();
	}

	/** Starts the game and waits for the screen after the splash. */
	static synchronized void start() throws Exception {
		// Only the first call starts the game. Later calls return at once.
		if (server != null) {
			return;
		}
		// Backlog 1 on loopback is enough for the game's one connection.
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		System.setProperty("game.port", String.valueOf(server.getLocalPort()));
		System.setProperty("java.awt.headless", "true");
		// Record stores live in memory, so nothing persists between runs.
		Headless.main(new String[] { "--appclassloader", "system", "--rms", "memory", "main.GameMidlet" });
		await(() -> GameScreen.currentScreen != null && GameScreen.currentScreen == SplashScreen2.instance);
		GameScreen.closeDialog();
	}

	/** Starts the game and logs in once: confirm, accept, read the log-in, answer it. */
	static synchronized void loggedIn() throws Exception {
		start();
		// A set client means the log-in already happened.
		if (client != null) {
			return;
		}
		closeLayers();
		SplashScreen2.getInstance().show();
		// Fire confirms on the splash, which makes the game connect.
		press(-5);
		// accept gives up after 5 s if the game never connects.
		server.setSoTimeout(5000);
		client = server.accept();
		in = new DataInputStream(client.getInputStream());
		out = new DataOutputStream(client.getOutputStream());
		// The log-in message (command 1) must arrive before it is answered.
		expect(1);
		send(1, 1001, "Player1", 5000, (byte) 100, 100, 100000);
		await(() -> GameScreen.currentScreen == PauseScreen.getInstance());
	}

	/** Closes dialogs and menus, so that keys reach the current screen. */
	static void closeLayers() {
		GameScreen.closeDialog();
		GameScreen.mapScene = null;
	}

	/** A key press and release, as MIDP delivers them; waits for the game loop to take it. */
	static void press(int keyCode) throws InterruptedException {
		// Pressed and released together. The 200 ms lets the game loop take the key.
		GameScreen.instance.handleKeyPress(keyCode);
		GameScreen.instance.handleKeyRelease(keyCode);
		Thread.sleep(200);
	}

	static void await(Condition c) throws InterruptedException {
		// Fails after 5 s, polling every 20 ms.
		long end = System.currentTimeMillis() + 5000;
		while (!c.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** Sends a server message: Integer, String, Byte, Short, Boolean fields. */
	static void send(int cmd, Object... fields) throws IOException {
		// Locked on out, so sends from several threads don't interleave.
		synchronized (out) {
			ConnectionManager.write(out, cmd, fields);
		}
	}

	/** Reads client messages until one with this command; returns its payload. */
	static DataInputStream expect(int cmd) throws IOException {
		return expect(cmd, 5000);
	}

	static DataInputStream expect(int cmd, int millis) throws IOException {
		// Each message is a command byte, an unsigned 16-bit length, then the payload. Other
		// commands are skipped.
		client.setSoTimeout(millis);
		while (true) {
			int c = in.readByte();
			byte[] payload = new byte[in.readUnsignedShort()];
			in.readFully(payload);
			if (c == cmd) {
				return new DataInputStream(new ByteArrayInputStream(payload));
			}
		}
	}

	/** Drops what the client sent so far. */
	static void drain() throws IOException {
		// Reads until 300 ms pass with nothing.
		client.setSoTimeout(300);
		try {
			while (true) {
				in.readByte();
				in.readFully(new byte[in.readUnsignedShort()]);
			}
		} catch (SocketTimeoutException e) {
		}
	}

	/** True when no message with this command comes within the time. */
	static boolean silent(int cmd, int millis) throws IOException {
		try {
			// Messages with other commands are skipped, not counted.
			expect(cmd, millis);
			return false;
		} catch (SocketTimeoutException e) {
			return true;
		}
	}
}
