package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import main.GameMidlet;
import main.GameScreen;

/**
 * The game's requests, and the dispatcher of every incoming message: each one goes to
 * GameUtil.handleKeyCode and AutoPlayer.onCommand, then to the handler of its kind.
 */
public class NetworkManager {
	private static NetworkManager instance;

	public static NetworkManager getInstance() {
		if (instance == null) {
			instance = new NetworkManager();
		}
		return instance;
	}

	/** Sends the log-in once the connection is open. */
	public void onConnected() {
		// Sends nothing if the connection is not open.
		if (ConnectionManager.getInstance().isConnected()) {
			ConnectionManager.getInstance().send(1, GameMidlet.gameMode, GameMidlet.gameCode);
		}
	}

	public void sendRequest(int code, int arg) {
		ConnectionManager.getInstance().send(2, code, arg);
	}

	/**
	 * Command 3 carries one request code, and the menu actions send theirs through it.
	 */
	public void request(int code) {
		ConnectionManager.getInstance().send(3, code);
	}

	public void sendAction(int targetId, byte kind, int arg) {
		ConnectionManager.getInstance().send(4, targetId, kind, arg);
	}

	/**
	 * Every command reaches handleKeyCode and AutoPlayer first, even codes with no case below,
	 * which are otherwise ignored. Fields must be read in exactly the order the server writes
	 * them.
	 */
	public void dispatch(byte cmd, byte[] payload) throws IOException {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload));
		GameUtil.handleKeyCode(cmd);
		AutoPlayer.getInstance().onCommand(cmd);
		GameChar me = GameMidlet.myChar;
		switch (cmd) {
			case 1: // log-in answer: the local player
				me.id = in.readInt();
				me.name = in.readUTF();
				me.amount = in.readInt();
				me.points = in.readByte();
				me.stamina = in.readInt();
				// Only index 3 of levels comes with the log-in.
				me.levels[3] = in.readInt();
				PauseScreen.getInstance().show();
				break;
			case 2: // the player's points, stamina and amount
				me.points = in.readByte();
				me.stamina = in.readInt();
				me.amount = in.readInt();
				break;
			case 3: // the map
				SpriteData.mapId = in.readInt();
				SpriteData.type = in.readInt();
				break;
			case 4: { // the map's characters
				Vector chars = new Vector();
				Vector records = new Vector();
				// A count of zero or less leaves both lists empty, and the shown list is still
				// replaced.
				for (int n = in.readInt(); n > 0; n--) {
					GameChar c = new GameChar();
					c.id = in.readInt();
					c.name = in.readUTF();
					chars.addElement(c);
					records.addElement(readRecord(c.id, c.name));
				}
				// records is shown and saved, while the GameChar list goes to findBoss.
				PauseScreen.characters = records;
				AutoPlayer.findBoss(chars);
				SettingsSync.applyRecords(records);
				break;
			}
			case 5: { // an info text, shown; AutoPlayer.check may dismiss it
				String text = in.readUTF();
				GameScreen.showInfoDialog(text);
				AutoPlayer.check(text);
				break;
			}
			case 6: { // a chat line
				String line = in.readUTF();
				if (!AutoPlayer.getInstance().isBlocked(line)) {
					GameScreen.showMessage(line);
				}
				break;
			}
			case 7: // owned items: id, quantity, stack count
			case 8: // equipment: the same
				for (int n = in.readInt(); n > 0; n--) {
					// Java evaluates arguments left to right, so id, quantity and stack count are
					// read in that order. true marks owned items and false marks equipment.
					Inventory.add(cmd == 7, in.readInt(), in.readInt(), in.readInt());
				}
				break;
			case 30: { // the table room
				byte pieces = in.readByte();
				byte bonuses = in.readByte();
				int owner = in.readInt();
				int time = in.readInt();
				Vector seats = new Vector();
				for (int n = in.readInt(); n > 0; n--) {
					seats.addElement(readRecord(in.readInt(), in.readUTF()));
				}
				// The seat count sets maxPlayers before the room is built.
				BattleScreen2.maxPlayers = seats.size();
				// A new room replaces any earlier one. Then enter, repositionAll and onShow run in
				// that order.
				BattleScreen room = BattleScreen.instance = new BattleScreen();
				room.enter(pieces, bonuses, owner, time, seats);
				room.repositionAll();
				room.onShow();
				break;
			}
			case 31: // a player takes a seat
				// The seat index is read first, then the id and name of its new holder.
				BattleScreen.getInstance().replacePlayer(in.readInt(), readRecord(in.readInt(), in.readUTF()));
				break;
			case 32:
				BattleScreen.getInstance().removePlayer(in.readInt());
				break;
			case 33:
				BattleScreen2.setOwner(in.readInt());
				break;
			case 34:
				BattleScreen2.setTimeLeft(in.readInt());
				break;
			case 35:
				BattleScreen2.setPlayerActive(in.readInt(), in.readBoolean());
				break;
			case 36:
				BattleScreen2.sayTo(in.readInt(), in.readUTF());
				break;
			case 37:
				BattleScreen2.drawMarker(in.readInt(), in.readInt());
				break;
			case 38: // the room is left: the curtain opens on the world
				GameScreen.transitionState = 1;
				PauseScreen.getInstance().show();
				break;
			case 39: // the round has started: the seated layout is on screen until it ends
				BattleScreen2.started = BattleScreen2.waiting = true;
				break;
			case 40: // the round is over
				BattleScreen2.ended = true;
				// ended stays true while started and waiting are cleared.
				BattleScreen2.started = BattleScreen2.waiting = false;
				break;
		}
	}

	/**
	 * Only id and name are filled; other fields keep their defaults.
	 */
	private static Record readRecord(int id, String name) {
		Record r = new Record();
		r.id = id;
		r.displayName = name;
		return r;
	}
}
