/*
 * Tests the client's connect path against the emulator's local server socket. The first test
 * points every server port at a closed socket to force a refused connect. It then restores the
 * ports, lets connect() reach the real server, reads and answers the log-in, and shows that a
 * further connect() opens no second socket. The second test feeds raw messages through the
 * dispatcher.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;

import org.junit.Test;

import main.GameMidlet;
import main.GameScreen;

public class ConnectTest {

	/** A refused connect shows a dialog; connect() logs in once, and not again while connected. */
	@Test
	public void connectLogsInOnce() throws Exception {
		InputTest.ready(true);
		Emulator.closeLayers();
		Emulator.client.close();
		ConnectionManager cm = ConnectionManager.getInstance();
		Emulator.await(() -> !cm.isConnected());
		String[][][] ports = GameMidlet.serverPorts;
		// Binding port 0 and then closing the socket gives a port number nothing listens on, so
		// the connect is refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		String p = "" + closed.getLocalPort();
		GameMidlet.serverPorts = new String[][][] { { { p } }, { { p } } };
		GameScreen.connect();
		// The ports are put back straight after the call, so the next connect uses the emulator's
		// real port.
		GameMidlet.serverPorts = ports;
		assertFalse(cm.isConnected());
		assertTrue(GameScreen.dialogManager.visible && GameScreen.overlay != null);
		Emulator.closeLayers();

		SplashScreen2.getInstance().show();
		GameScreen.connect();
		// The old client socket was closed above, so the new connection has to be accepted and its
		// streams swapped into Emulator before expect can read from it.
		Emulator.client = Emulator.server.accept();
		Emulator.in = new DataInputStream(Emulator.client.getInputStream());
		Emulator.out = new DataOutputStream(Emulator.client.getOutputStream());
		DataInputStream login = Emulator.expect(1);
		assertEquals(39, login.readInt());
		assertEquals(GameMidlet.gameCode, login.readUTF());
		Emulator.send(1, 1002, "Hero", 7000, (byte) 5, 60, 9000);
		Emulator.await(() -> GameScreen.currentScreen == PauseScreen.getInstance());
		assertEquals("Hero", GameMidlet.myChar.name);
		assertEquals(7000, GameMidlet.myChar.amount);

		GameScreen.connect();
		assertTrue(Emulator.silent(1, 300));
		// An accept that times out within 300 ms shows connect() opened no new socket while
		// already connected.
		Emulator.server.setSoTimeout(300);
		try {
			Emulator.server.accept();
			fail("second connection");
		} catch (SocketTimeoutException e) {
		}
		// Sends the same log-in reply that Emulator.loggedIn uses, so later tests see amount 5000
		// again.
		Emulator.send(1, 1001, "Player1", 5000, (byte) 100, 100, 100000);
		Emulator.await(() -> GameMidlet.myChar.amount == 5000);
	}

	/** Every message reaches handleKeyCode and AutoPlayer.lastCommand; an info text opens a dialog. */
	@Test
	public void dispatcherRoutesMessages() throws Exception {
		InputTest.ready(true);
		Emulator.closeLayers();
		// The sent command is 50 minus GameUtil's private keyByte, read by reflection; the test
		// then waits for PendingRequests.awaiting50 to clear.
		int code = 50 - InputTest.keyByte();
		PendingRequests.awaiting50 = true;
		Emulator.send(code);
		Emulator.await(() -> !PendingRequests.awaiting50);
		assertEquals(code, AutoPlayer.getInstance().lastCommand);
		Emulator.send(5, "Hello there");
		Emulator.await(() -> GameScreen.overlay != null);
		assertEquals("Hello there", GameScreen.overlay.lines.elementAt(0));
		Emulator.closeLayers();
	}
}
