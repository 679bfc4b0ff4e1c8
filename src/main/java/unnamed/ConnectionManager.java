/*
 * Singleton that opens a stream connection, runs a single background reader and writes framed
 * messages. connect fills in and out; the reader polls every 100 ms until in is set, then reads
 * frames one by one and passes each to NetworkManager.dispatch. Sends are synchronized with flush
 * and are dropped while out is null. close clears all three handles, which both isConnected and
 * the reader observe.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import main.GameScreen;

/**
 * Owns the socket and its reader thread. A message is a command byte, the payload length as a
 * short and the payload; every incoming one goes to NetworkManager.dispatch.
 */
public class ConnectionManager implements Runnable {
	private static ConnectionManager instance;
	/** Messages received since the start. */
	public int statusValue;
	private StreamConnection connection;
	private DataInputStream in;
	private DataOutputStream out;
	private boolean threadStarted;

	public static ConnectionManager getInstance() {
		if (instance == null) {
			instance = new ConnectionManager();
		}
		return instance;
	}

	/**
	 * Connected means an output stream exists; close sets it back to null.
	 */
	public boolean isConnected() {
		return out != null;
	}

	public void connect(String url) {
		try {
			connection = (StreamConnection) Connector.open(url);
			in = connection.openDataInputStream();
			out = connection.openDataOutputStream();
		} catch (IOException e) {
			// Clears whatever was opened before the failure, so isConnected stays false.
			close();
			GameScreen.showInfoDialog("Could not connect: " + e.getMessage());
		}
	}

	/**
	 * The flag keeps a second call from starting another reader thread.
	 */
	public void startThread() {
		if (!threadStarted) {
			threadStarted = true;
			new Thread(this).start();
		}
	}

	public void run() {
		while (true) {
			// The local copy lets the catch below tell whether this stream is still the current
			// one.
			DataInputStream input = in;
			if (input == null) {
				GameUtil.sleep(100);
				continue;
			}
			try {
				byte cmd = input.readByte();
				// The length is unsigned, so payloads run from 0 to 65535 bytes; zero gives an
				// empty array.
				byte[] payload = new byte[input.readUnsignedShort()];
				input.readFully(payload);
				statusValue++;
				NetworkManager.getInstance().dispatch(cmd, payload);
			} catch (IOException e) {
				// A failure on a stream already replaced by a new connect is ignored rather than
				// closing the new one.
				if (in == input) {
					close();
					GameScreen.showMessage("Disconnected.");
				}
			} catch (RuntimeException e) {
				// Errors thrown by dispatch are logged and the loop keeps reading.
				e.printStackTrace();
			}
		}
	}

	/** Writes one message: Integer, String, Byte, Short and Boolean fields in their order. */
	public synchronized void send(int cmd, Object... fields) {
		// Not connected: the message is dropped with no error.
		if (out == null) {
			return;
		}
		try {
			write(out, cmd, fields);
		} catch (IOException e) {
			close();
		}
	}

	/** Writes one message to a stream and flushes it. */
	static void write(DataOutputStream out, int cmd, Object... fields) throws IOException {
		// The payload is buffered first because its length must be written before it. For example,
		// fields (5, "ab") give 4 int bytes plus 2 length and 2 char bytes, so the frame is cmd,
		// short 8, then 8 bytes.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream payload = new DataOutputStream(bytes);
		for (int i = 0; i < fields.length; i++) {
			Object f = fields[i];
			if (f instanceof Integer) {
				payload.writeInt(((Integer) f).intValue());
			} else if (f instanceof String) {
				payload.writeUTF((String) f);
			} else if (f instanceof Byte) {
				payload.writeByte(((Byte) f).byteValue());
			} else if (f instanceof Short) {
				payload.writeShort(((Short) f).shortValue());
			} else {
				// Any field of another type reaches this cast and throws, so no frame is written.
				payload.writeBoolean(((Boolean) f).booleanValue());
			}
		}
		out.writeByte(cmd);
		out.writeShort(bytes.size());
		bytes.writeTo(out);
		out.flush();
	}

	public synchronized void flush() {
		try {
			if (out != null) {
				out.flush();
			}
		} catch (IOException e) {
			close();
		}
	}

	public void close() {
		try {
			// A failure while closing is ignored; the handles are cleared either way.
			if (connection != null) {
				connection.close();
			}
		} catch (IOException e) {
		}
		connection = null;
		in = null;
		out = null;
	}
}
