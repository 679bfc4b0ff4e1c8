/*
 * Keeps a stored list of character records as newline-separated "id|name" lines, parsed into
 * records when the class is first used. addMenuItems inserts menu entries that hold ScoreSync
 * callbacks in one of three modes. Mode 1 appends the selected character if its name is not yet
 * saved, mode -1 deletes the store, and mode 0 lists the saved records as a menu. Both writes
 * update savedRecords and reparse it, so records stays in step with storage.
 */
package unnamed;

import java.util.Vector;

import main.GameScreen;

public final class ScoreSync
        implements Callback {
    /**
     * Static initializers run in text order, so this value and the null below are set before the
     * static block calls loadRecords.
     */
    public static String savedRecords = Utils.loadString(Texts.recordTexts[0]);
    private static SettingEntry[] records = null;
    private final byte recordMode;

    static {
        loadRecords();
    }

    private ScoreSync(byte mode) {
        this.recordMode = mode;
    }

    // Parses the saved "id|name" lines into records
    public static void loadRecords() {
        // A missing or empty text leaves records untouched. Each line needs a "|" and a numeric
        // id, or parseInt or the index into the split result throws.
        if (savedRecords == null || savedRecords.length() <= 0) return;
        String[] lines = GameUtil.split(savedRecords, "\n");
        records = new SettingEntry[lines.length];
        int i = 0;
        while (i < lines.length) {
            records[i] = new SettingEntry(Integer.parseInt(GameUtil.split(lines[i], "|")[0]), GameUtil.split(lines[i], "|")[1]);
            ++i;
        }
    }

    @Override
    public final void perform() {
        String text;
        if (this.recordMode == 1) {
            // Only a selected character with an id above 2000000000 can be recorded; otherwise
            // nothing happens.
            if (PauseScreen.selectedChar == null || PauseScreen.selectedChar.id <= 2000000000) return;
            if (records != null && records.length > 0) {
                if (!ScoreSync.hasRecord()) {
                    // Rebuilds the whole text from the parsed records and adds the new line last,
                    // with no trailing newline.
                    text = "";
                    int i = 0;
                    while (i < records.length) {
                        text += records[i].id + "|" + records[i].name + "\n";
                        ++i;
                    }
                    String text2 = text + PauseScreen.selectedChar.id + "|" + PauseScreen.selectedChar.displayName;
                    Utils.saveString(Texts.recordTexts[0], text2);
                    ScoreSync.savedRecords = text2;
                    ScoreSync.loadRecords();
                    GameScreen.showInfoDialog(Texts.recordTexts[1]);
                }
            } else {
                // First record: the store holds just this line, and a different message is shown.
                text = PauseScreen.selectedChar.id + "|" + PauseScreen.selectedChar.displayName;
                Utils.saveString(Texts.recordTexts[0], text);
                ScoreSync.savedRecords = text;
                ScoreSync.loadRecords();
                GameScreen.showInfoDialog(Texts.recordTexts[2]);
            }
        } else if (this.recordMode == -1) {
            records = null;
            savedRecords = null;
            GameCleanup.deleteStore(Texts.recordTexts[0]);
            GameScreen.showInfoDialog(Texts.recordTexts[4]);
        } else {
            ScoreSync.showRecords();
        }
    }

    private static boolean hasRecord() {
        if (records != null && records.length > 0) {
            int i = 0;
            while (i < records.length) {
                // Matches by display name only, so two characters with the same name count as one
                // record.
                if (records[i].name.equals(PauseScreen.selectedChar.displayName)) {
                    return true;
                }
                ++i;
            }
        }
        return false;
    }

    private static void showRecords() {
        if (records == null || records.length == 0) return;
        Vector items = new Vector();
        int i = 0;
        while (i < records.length) {
            // If several names equal SettingsSync.keyMusicLevel, the last one sets
            // AccountState.selectedId.
            if (records[i].name.equals(SettingsSync.keyMusicLevel)) {
                AccountState.selectedId = records[i].id;
            }
            // Dots in names are shown as spaces, and each entry carries a RecordSelectCommand with
            // the record's id; a delete entry is appended after all records.
            items.addElement(new MenuItem(records[i].name.replace('.', ' '), new RecordSelectCommand(records[i].id)));
            ++i;
        }
        items.addElement(new MenuItem(Texts.recordTexts[3], new ScoreSync((byte) -1)));
        WorldScene.getInstance().showMenu(items, 2);
    }

    public static void addMenuItems(Vector menu) {
        if (records != null && records.length > 0) {
            // Both inserts use index 1, so when both apply, the add entry ends up above the list
            // entry; the menu must already hold at least one item.
            menu.insertElementAt(new MenuItem(Texts.recordTexts[5], new ScoreSync((byte) 0)), 1);
        }
        if (PauseScreen.selectedChar != null && PauseScreen.selectedChar.id > 2000000000 && !ScoreSync.hasRecord()) {
            menu.insertElementAt(new MenuItem(Texts.recordTexts[6], new ScoreSync((byte) 1)), 1);
        }
    }
}
