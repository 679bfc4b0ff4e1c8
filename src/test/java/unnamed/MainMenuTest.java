/*
 * Opens the main menu from the world screen and checks its entries by action type, label and the
 * server messages they send. world() logs in, shows PauseScreen and turns every helper flag off.
 * items, item and action read the open MapScene's private list and a MenuItem's private action by
 * reflection. choose clears mapScene before activate, because clearing it afterwards would drop
 * any menu the item opens.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;

import main.GameMidlet;
import main.GameScreen;

public class MainMenuTest {

	/** Logged in, the world screen current, no layer open and every helper off. */
	static void world() throws Exception {
		Emulator.loggedIn();
		Emulator.closeLayers();
		// Waits until transitionState is -1, meaning no transition is running.
		Emulator.await(() -> GameScreen.transitionState == -1);
		PauseScreen.getInstance().show();
		AutoPlayer.autoAn = AutoPlayer.autoCuoc1 = AutoPlayer.autoCuoc2 = AutoPlayer.autoHS = false;
		AutoPlayer.autoKill = AutoPlayer.sanNPC = HudPanel.autoFarm = AutoCombat.running = false;
		AutoCuocTimer.running = AutoCuocTimer2.running = AutoTaskSender.running = AutoTaskSender.active = AutoRefresh.running = false;
	}

	/** The items of the open menu. */
	static Vector items() throws Exception {
		Field f = MapScene.class.getDeclaredField("list");
		f.setAccessible(true);
		// With no menu open, mapScene is null and Field.get throws a NullPointerException.
		return ((OverlayScreen) f.get(GameScreen.mapScene)).items;
	}

	static MenuItem item(int i) throws Exception {
		return (MenuItem) items().elementAt(i);
	}

	static Object action(int i) throws Exception {
		Field f = MenuItem.class.getDeclaredField("action");
		f.setAccessible(true);
		return f.get(item(i));
	}

	/** Chooses item i as the menu does: it closes, then the item runs. */
	static void choose(int i) throws Exception {
		MenuItem m = item(i);
		GameScreen.mapScene = null;
		m.activate();
	}

	/** Waits until the display shows d. */
	static void shows(Object d) throws Exception {
		Emulator.await(() -> Display.getDisplay(GameMidlet.instance).getCurrent() == d);
	}

	static boolean formShown() {
		return Display.getDisplay(GameMidlet.instance).getCurrent() instanceof Form;
	}

	/** The open dialog's text. */
	static String dialog() {
		if (GameScreen.overlay == null) {
			return null;
		}
		String s = "";
		for (Object line : GameScreen.overlay.lines) {
			// Joins the lines with single spaces and no leading space; returns null when no dialog
			// is open.
			s += (s.isEmpty() ? "" : " ") + line;
		}
		return s;
	}

	static void menu() throws Exception {
		Emulator.closeLayers();
		// Menu id 0 on PauseScreen opens the main menu directly, with no key press.
		PauseScreen.getInstance().handleMenu(0, 0);
	}

	/** The left soft key opens the main menu; a map type adds its entry, which asks the server. */
	@Test
	public void leftSoftKeyOpensTheMainMenu() throws Exception {
		world();
		ModeSwitch.active = false;
		// Command 3 with 3 as its second field sets SpriteData.type to 3. Down and fire then run
		// item 1, the PlatformAction, which sends command 3 with 13 and closes the menu.
		Emulator.send(3, 4, 3);
		Emulator.await(() -> SpriteData.type == 3);
		Emulator.press(-6);
		assertTrue(action(0) instanceof AutoMenu);
		assertTrue(action(1) instanceof PlatformAction);
		assertTrue(action(items().size() - 1) instanceof DisconnectAction);
		Emulator.drain();
		Emulator.press(-2);
		Emulator.press(-5);
		assertEquals(13, Emulator.expect(3).readInt());
		assertNull(GameScreen.mapScene);
	}

	/** The entries of map types 13..16, 25, 23 and 6, and what each one does. */
	@Test
	public void mapTypesAddTheirEntries() throws Exception {
		world();
		ModeSwitch.active = false;
		VolumeSettings.volumeLevel = 1;
		// At type 14 with volume level 1, item 1 toggles ModeSwitch, sending 15 when it turns on
		// and 16 when it turns off.
		SpriteData.type = 14;
		menu();
		choose(1);
		assertTrue(ModeSwitch.active);
		assertEquals(15, Emulator.expect(3).readInt());
		menu();
		choose(1);
		assertFalse(ModeSwitch.active);
		assertEquals(16, Emulator.expect(3).readInt());
		VolumeSettings.volumeLevel = 0;

		// At type 25, item 1 is a ServerSettingsAction and item 2 sends 14.
		SpriteData.type = 25;
		menu();
		assertTrue(action(1) instanceof ServerSettingsAction);
		choose(2);
		assertEquals(14, Emulator.expect(3).readInt());

		// At type 23, item 0 sends request 40 with the avatar index, 7.
		SpriteData.type = 23;
		AvatarSettings.avatarIndex = 7;
		menu();
		choose(0);
		java.io.DataInputStream d = Emulator.expect(2);
		assertEquals(40, d.readInt());
		assertEquals(7, d.readInt());
		AvatarSettings.avatarIndex = 0;

		// At type 6, item 0 flips SoftKeyToggle.first; once first is true, the item's label is
		// softKeyLabels[1].
		SpriteData.type = 6;
		SoftKeyToggle.first = false;
		menu();
		choose(0);
		assertTrue(SoftKeyToggle.first);
		menu();
		assertSame(Strings.softKeyLabels[1], item(0).text);
		choose(0);
		assertFalse(SoftKeyToggle.first);
		SpriteData.type = 0;
		Emulator.closeLayers();
	}
}
