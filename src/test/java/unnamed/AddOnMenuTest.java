package unnamed;

import static org.junit.Assert.*;
import static unnamed.MainMenuTest.*;

import java.io.DataInputStream;

import org.junit.Test;

import main.GameMidlet;
import main.GameScreen;

public class AddOnMenuTest {

	/** The first main-menu entry opens the add-on menu; its boss attack runs until turned off. */
	@Test
	public void bossAttackRunsUntilTurnedOff() throws Exception {
		world();
		AutoCombat.tg = 100;
		AutoCombat.sendId = 2000000077;
		// The left soft key opens the main menu, and fire picks its first entry, the add-on menu.
		Emulator.press(-6);
		Emulator.press(-5);
		assertTrue(action(1) instanceof AutoCombat);
		Emulator.drain();
		// Down then fire picks item 1 of the add-on menu, the boss attack.
		Emulator.press(-2);
		Emulator.press(-5);
		// Command 4 carries the target id, then mode byte 0.
		DataInputStream d = Emulator.expect(4);
		assertEquals(2000000077, d.readInt());
		assertEquals(0, d.readByte());
		// A second command 4 shows that the attack repeats.
		Emulator.expect(4);
		new AutoMenu().perform();
		choose(1);
		assertFalse(AutoCombat.running);
		// Waits out a send already under way and drops it. After that, nothing may come within 400
		// ms.
		Thread.sleep(200);
		Emulator.drain();
		assertTrue(Emulator.silent(4, 400));
		// Restores the value the other tests expect.
		AutoCombat.tg = 50;
		Emulator.closeLayers();
	}

	/** While auto-eat is on, the HUD uses item 1 once points fall to HudPanel.pt; off, it does not. */
	@Test
	public void autoEatUsesAnItemAtTheThreshold() throws Exception {
		world();
		HudPanel.pt = 25;
		new AutoMenu().perform();
		choose(2);
		assertTrue(HudPanel.autoFarm);
		Emulator.drain();
		// Command 2 with 25 meets the threshold, so item 1 is used through command 5.
		Emulator.send(2, (byte) 25, 100, 5000);
		assertEquals(1, Emulator.expect(5).readShort());
		// Used only once: nothing follows within 300 ms.
		assertTrue(Emulator.silent(5, 300));
		new ToggleSwitch().perform();
		assertFalse(HudPanel.autoFarm);
		// 10 is below the threshold, but auto-eat is off.
		Emulator.send(2, (byte) 10, 100, 5000);
		assertTrue(Emulator.silent(5, 400));
		GameMidlet.myChar.points = 100;
		Emulator.closeLayers();
	}

	/** The settings form's save applies both fields and returns to the game; cancel, or an empty field, keeps them. */
	@Test
	public void settingsFormSavesOrCancels() throws Exception {
		world();
		AutoCombat.tg = 50;
		HudPanel.pt = 25;
		new AutoMenu().perform();
		SettingsForm f = (SettingsForm) action(3);
		choose(3);
		// Choosing item 3 puts the form on the display.
		shows(f.cd);
		f.ftg.setString("120");
		f.fpt.setString("30");
		f.commandAction(f.save, f.cd);
		assertEquals(120, AutoCombat.tg);
		assertEquals(30, HudPanel.pt);
		shows(GameScreen.instance);
		f = new SettingsForm();
		assertEquals("120", f.ftg.getString());
		f.perform();
		f.ftg.setString("7");
		// Cancel drops the edit, so tg stays 120.
		f.commandAction(f.cancel, f.cd);
		assertEquals(120, AutoCombat.tg);
		shows(GameScreen.instance);
		f.perform();
		// An empty field is not applied, so both values stay.
		f.ftg.setString("");
		f.commandAction(f.save, f.cd);
		assertEquals(120, AutoCombat.tg);
		shows(GameScreen.instance);
		AutoCombat.tg = 50;
		HudPanel.pt = 25;
	}
}
