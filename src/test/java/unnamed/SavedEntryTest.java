package unnamed;

import static org.junit.Assert.*;
import static unnamed.MainMenuTest.*;

import java.lang.reflect.Field;

import org.junit.Test;

public class SavedEntryTest {

	/** No saved entries, in the store or in memory. */
	static void noEntries() throws Exception {
		// Deleting the store alone is not enough: ScoreSync keeps what it already read, so
		// forget() clears that as well.
		GameCleanup.deleteStore(Texts.recordTexts[0]);
		forget();
	}

	/** Forgets the entries read, as a restart does. */
	static void forget() throws Exception {
		ScoreSync.savedRecords = null;
		// The field is not accessible here, so it is cleared by reflection; left set, entries from
		// an earlier test would still be listed.
		Field f = ScoreSync.class.getDeclaredField("records");
		f.setAccessible(true);
		f.set(null, null);
	}

	static void selectCharacter(int id, String name) throws Exception {
		Emulator.send(4, 1, id, name);
		// Waits for a one-element list holding this id, so select() cannot pick a character left
		// by an earlier message.
		Emulator.await(() -> PauseScreen.characters.size() == 1 && ((Record) PauseScreen.characters.elementAt(0)).id == id);
		PauseScreen.select((Record) PauseScreen.characters.elementAt(0));
		Emulator.closeLayers();
	}

	/** Save the selected character from the main menu, list and choose it after a restart, delete all. */
	@Test
	public void saveListChooseAndDelete() throws Exception {
		world();
		noEntries();
		int sendId = AutoCombat.sendId;
		// The id is over 2000000000, so the main menu offers saving this character.
		selectCharacter(2000000123, "boss.x");
		menu();
		assertSame(Texts.recordTexts[6], item(1).text);
		choose(1);
		// Each saved entry is stored as "id|name".
		assertEquals("2000000123|boss.x", Utils.loadString(Texts.recordTexts[0]));
		forget();
		ScoreSync.savedRecords = Utils.loadString(Texts.recordTexts[0]);
		ScoreSync.loadRecords();
		menu();
		assertSame(Texts.recordTexts[5], item(1).text);
		assertTrue(action(2) instanceof OpenMenuAction);
		choose(1);
		// The list shows the name with its dot replaced by a space: "boss.x" lists as "boss x".
		assertEquals("boss x", item(0).text);
		assertEquals(2, items().size());
		choose(0);
		assertEquals(2000000123, AutoCombat.sendId);
		menu();
		// In the list, the entry after the single name deletes every saved entry, which removes
		// the store.
		choose(1);
		choose(1);
		assertNull(Utils.loadString(Texts.recordTexts[0]));
		menu();
		assertSame(Texts.recordTexts[6], item(1).text);
		assertTrue(action(2) instanceof OpenMenuAction);
		// Puts the earlier target back so later tests are not affected by this one.
		AutoCombat.sendId = sendId;
		Emulator.closeLayers();
	}

	/** Saving is offered for ids over 2000000000 only and for names not saved yet; a new name is appended. */
	@Test
	public void saveOffersNewBossesAndAppends() throws Exception {
		world();
		noEntries();
		// Exactly 2000000000 is not over the limit, so entry 1 keeps its usual action.
		selectCharacter(2000000000, "low");
		menu();
		assertTrue(action(1) instanceof OpenMenuAction);
		selectCharacter(2000000201, "a");
		menu();
		choose(1);
		selectCharacter(2000000202, "b");
		menu();
		assertSame(Texts.recordTexts[6], item(1).text);
		choose(1);
		// A second name is appended on a new line after the first.
		assertEquals("2000000201|a\n2000000202|b", Utils.loadString(Texts.recordTexts[0]));
		menu();
		assertSame(Texts.recordTexts[5], item(1).text);
		assertTrue(action(2) instanceof OpenMenuAction);
		noEntries();
		Emulator.closeLayers();
	}
}
