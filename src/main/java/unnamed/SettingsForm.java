package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;

import main.GameMidlet;
import main.GameScreen;

public class SettingsForm implements Callback, CommandListener {
	public final Form cd;

	public final TextField ftg;

	public final TextField fpt;

	public final Command save;

	public final Command cancel;

	private final Ticker tk;

	public void perform() {
		Display.getDisplay(GameMidlet.instance).setCurrent(cd);
	}

	@Override
	public void commandAction(Command command, Displayable displayable) {
		if (command == this.save) {
			// A field left empty keeps its value.
			try {
				AutoCombat.tg = Integer.parseInt(this.ftg.getString());
			} catch (NumberFormatException e) {
			}
			try {
				HudPanel.pt = Integer.parseInt(this.fpt.getString());
			} catch (NumberFormatException e) {
			}
			Display.getDisplay(GameMidlet.instance).setCurrent(GameScreen.instance);
		}
		if (command == this.cancel) {
			Display.getDisplay(GameMidlet.instance).setCurrent(GameScreen.instance);
		}
	}

	public SettingsForm() {
		this.cd = new Form(GameUtil.decodeString(new int[] { 63, 75, 125, 65, 135, 118, 49, 62, 49, 126, 69, 135, 63, 126, 118, 75, 63 }));
		this.save = new Command(GameUtil.decodeString(new int[] { 79, 435, 120 }), Command.OK, 1);
		this.cancel = new Command(GameUtil.decodeString(new int[] { 75, 7914, 124 }), Command.EXIT, 1);
		this.ftg = new TextField(GameUtil.decodeString(new int[] { 8256, 62, 114, 134, 7931, 135, 62, 133, 135, 127, 140, 62, 133, 135, 7949, 127, 62, 139, 7925, 135, 62, 138,
				7877, 140, 62, 303, 255, 140, 134, 88 }), String.valueOf(AutoCombat.tg), 3, TextField.NUMERIC);
		this.fpt = new TextField(
				GameUtil.decodeString(new int[] { 8251, 57, 92, 249, 130, 57, 298, 7888, 141, 57, 90, 142, 141, 136, 57, 284, 135, 57, 125, 457, 7924, 130, 57, 62, 83 }),
				String.valueOf(HudPanel.pt), 3, TextField.NUMERIC);
		this.tk = new Ticker(GameUtil.decodeString(new int[] { 101, 132, 140, 122, 135, 53, 119, 142, 53, 129, 69, 139, 122, 53, 66, 130, 73, 139, 67, 130, 122 }));
		this.cd.setTicker(this.tk);
		this.cd.append(this.ftg);
		this.cd.append(this.fpt);
		this.cd.addCommand(this.save);
		this.cd.addCommand(this.cancel);
		this.cd.setCommandListener(this);
	}

}
