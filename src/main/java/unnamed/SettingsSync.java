/*
 * Applies a batch of incoming setting records to the game's static option fields and to the saved
 * settings text. applyRecords walks the vector and skips records whose id is not above 2000000000.
 * It matches each remaining record's displayName against fixed keys and copies its id into the
 * option level, auto-combat, volume, music or avatar field. The same record then updates the
 * matching line of ScoreSync.savedRecords, and only when a value actually changed is the rebuilt
 * text stored and ScoreSync reloaded.
 */
package unnamed;

import java.util.Vector;

public final class SettingsSync {

    private static final String keyVolume = GameUtil.decodeChars(new int[] { 0x7b, 0x6f, 0x76, 0x35, 0x6a, 0x68,
            0x7c, 0x4 });

    private static final String keyOptionLevel = GameUtil.decodeChars(new int[] { 0x74, 0x69, 0x71, 0x36, 0x6a, 0x7d,
            0x77, 0x76, 0 });

    public static final String keyMusicLevel = GameUtil.decodeChars(new int[] { 0x78, 0x7c, 0x68, 0x80, 0x27, 0x7a,
            0x1ed8, 0 });

    private static final String keyAvatar = GameUtil.decodeChars(new int[] { 0x80, 0x74, 0x7b, 0x3a, 0x77, 0x75,
            0x79, 0x3a, 0x74, 0x7b, 0x6d, 0x7a, 0x2 });

    private static final String keyAutoCombat = GameUtil.decodeString(new int[] { 0x6f, 0x6e, 0x3b, 0x70, 0x75, 0x82,
            0x6e, 0x3b, 0x81, 0x82, 0x86, 0x72, 0x81 });

    private static final String keyAutoCombatAlt = GameUtil.decodeString(new int[] { 0x7b, 0x72, 0x7a, 0x78, 0x75,
            0x74 });

    /**
     * Every element must be a Record, or the cast throws ClassCastException. Each field is written
     * only when its stored value differs, so applying the same record twice leaves state
     * unchanged.
     */
    public static void applyRecords(Vector records) {
        for (int i = 0; i < records.size(); i++) {

            Record rec;

            // Only ids above 2000000000 are treated as setting values; any other record is skipped
            // entirely.
            if ((rec = (Record) records.elementAt(i)).id > 2000000000) {
                if (rec.displayName.equals(keyOptionLevel) && OptionsHolder.optionLevel != rec.id) {
                    OptionsHolder.optionLevel = rec.id;
                }

                if (rec.displayName.equals(keyAutoCombat) && AutoCombat.sendId != rec.id) {
                    AutoCombat.sendId = rec.id;
                }

                if (rec.displayName.equals(keyAutoCombatAlt) && AutoCombat.sendId != rec.id) {
                    AutoCombat.sendId = rec.id;
                }

                // A record that carries neither auto-combat key stops auto-combat.
                if (!rec.displayName.equals(keyAutoCombat) && !rec.displayName.equals(keyAutoCombatAlt)) {
                    AutoCombat.running = false;
                }

                if (rec.displayName.equals(keyVolume) && VolumeSettings.volumeLevel != rec.id) {
                    VolumeSettings.volumeLevel = rec.id;
                }

                if (rec.displayName.equals(keyMusicLevel) && MusicSettings.musicLevel != rec.id) {
                    MusicSettings.musicLevel = rec.id;
                }

                if (rec.displayName.equals(keyVolume) && VolumeSettings.volumeLevel != rec.id) {
                    VolumeSettings.volumeLevel = rec.id;
                }

                if (rec.displayName.equals(keyAvatar) && AvatarSettings.avatarIndex != rec.id) {
                    AvatarSettings.avatarIndex = rec.id;
                }

                // This runs once per accepted record, so a batch with several matching records
                // saves and reloads several times. Null or empty saved text skips the step.
                if (ScoreSync.savedRecords != null && ScoreSync.savedRecords.length() > 0) {

                    String[] lines;

                    SettingEntry[] entries = new SettingEntry[(lines = GameUtil.split(ScoreSync.savedRecords,
                            "\n")).length];

                    String text = "";

                    int changed = 0;

                    // Rebuild the saved "value|key" lines, updating the entry matching this record
                    for (int j = 0; j < lines.length; j++) {
                        // Each line is read as value|key, and the text before the bar must be a
                        // decimal int or Integer.parseInt throws NumberFormatException, ending the
                        // whole batch. Example: saved text "5|a\n7|b" with a record named b and id
                        // 2000000001 rebuilds to "5|a\n2000000001|b" and sets changed.
                        entries[j] = new SettingEntry(Integer.parseInt(GameUtil.split(lines[j], "|")[0]),
                                GameUtil.split(lines[j], "|")[1]);

                        if (entries[j].name.equals(rec.displayName) && entries[j].id != rec.id) {
                            entries[j].id = rec.id;
                            changed = 1;
                        }

                        text = text + entries[j].id + "|" + entries[j].name;
                        // Newlines go only between entries, so the rebuilt text has no trailing
                        // separator, matching the split above.
                        if (j < entries.length - 1) {
                            text = text + "\n";
                        }
                    }

                    // When every matching line already held the record's id, nothing is written
                    // and no reload happens.
                    if (changed != 0) {
                        Utils.saveString(Texts.recordTexts[0], text);
                        ScoreSync.savedRecords = text;
                        ScoreSync.loadRecords();
                    }
                }
            }
        }
    }
}
