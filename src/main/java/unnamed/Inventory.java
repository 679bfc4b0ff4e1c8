package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import main.GameMidlet;
import main.GameScreen;

/**
 * The owned items and equipment with what is known of them, and the text input and confirmation
 * that screens ask for. The input's OK hands its action id to the current screen's handleMenu,
 * which closes it with GameScreen.closeDialog.
 */
public class Inventory implements CommandListener {
	public static Vector items = new Vector();
	private static Vector equipment = new Vector();
	private static Hashtable infos = new Hashtable();
	public TextField input;
	private Form form;
	private Command ok = new Command(Strings.ok, Command.OK, 1);
	private Command cancel = new Command(Strings.rightCommand, Command.BACK, 1);
	private int actionId;

	public static Vector getEquipment() {
		return equipment;
	}

	public static ItemInfo getItemInfo(int id) {
		return (ItemInfo) infos.get(new Integer(id));
	}

	/** Adds or replaces an owned item (or equipment) and what is known of it. */
	public static void add(boolean item, int id, int quantity, int stackCount) {
		// Items and equipment are kept in separate lists, so the same id can appear in both.
		Vector list = item ? items : equipment;
		ItemSlot slot = ItemSlot.findById(list, id);
		// An unknown id gets a new slot at the end. A known id keeps its place and only gets the
		// new quantity.
		if (slot == null) {
			slot = new ItemSlot();
			slot.id = id;
			list.addElement(slot);
		}
		slot.quantity = quantity;
		if (item) {
			// The info is replaced whole on every call, not merged.
			ItemInfo info = new ItemInfo();
			info.stackCount = stackCount;
			infos.put(new Integer(id), info);
		} else {
			EquipmentCatalog.put(id, stackCount);
		}
	}

	public void rebuild() {
	}

	public void addEntry(String label, int actionId, int inputType) {
		// One input at a time: a second call replaces the action id and the form.
		this.actionId = actionId;
		// At most 64 characters, of any kind.
		input = new TextField(label, "", 64, TextField.ANY);
		form = new Form(label);
		form.append(input);
		form.addCommand(ok);
		form.addCommand(cancel);
		form.setCommandListener(this);
		// The form replaces the game canvas. DialogManager.setVisible brings the canvas back.
		Display.getDisplay(GameMidlet.instance).setCurrent(form);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == ok) {
			// OK hands over only the action id. The screen reads the text from input and closes
			// the dialog itself.
			GameScreen.currentScreen.handleMenu(actionId, 0);
		} else {
			GameScreen.closeDialog();
		}
	}

	public void showConfirm(String message, Callback onConfirm, int kind) {
		// Nothing runs here. The callback runs only when the dialog's item is chosen.
		GameScreen.showDialogWithCallback(message, onConfirm);
	}
}
