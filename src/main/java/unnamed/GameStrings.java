/*
 * Supplies fixed texts through lazy getters. Each getter builds its string from an int array on
 * its first call, stores it in a private static field and returns the stored string afterwards.
 * One further text is built eagerly at class load and can be replaced through setCurrentText.
 * Nothing here is synchronized, so two threads calling a getter for the first time may each build
 * and store the string.
 */
package unnamed;

public final class GameStrings {
    /**
     * Each cached field starts null and is filled by exactly one getter. Getter numbers and field
     * numbers do not always match, so check the getter body before renaming or moving a field.
     */
    private static String cachedText01;
    private static String cachedText02;
    private static String cachedText03;
    private static String cachedText04;
    private static String cachedText05;
    private static String cachedText06;
    private static String cachedText07;
    private static String cachedText08;
    private static String cachedText09;
    private static String cachedText10;
    private static String cachedText11;
    private static String cachedText12;
    private static String cachedText13;
    private static String cachedText14;
    private static String cachedText15;
    private static String cachedText16;
    private static String cachedText17;
    private static String cachedText18;
    private static String cachedText19;
    private static String cachedText20;
    private static String cachedText21;
    private static String cachedText22;
    private static String cachedText23;
    private static String cachedText24;
    private static String cachedText25;
    private static String cachedText26;
    private static String cachedText27;
    private static String cachedText28;
    /**
     * Built during class initialization with decodeString rather than decodeChars, so it exists
     * before any getter runs. setCurrentText replaces it for every later reader.
     */
    private static String currentText = GameUtil.decodeString(new int[]{
            142, 154, 154, 150, 96, 85, 85, 146, 86, 156, 139, 83,
            140, 143, 152, 139, 156, 148, 84, 152, 142, 137, 146, 149, 155, 138,
            84, 137, 149, 147, 85, 135, 156, 135, 154, 135, 152, 85
    });

    /**
     * The null check is the whole caching rule: the first call pays for the build, and later calls
     * return the stored string without rebuilding it.
     */
    public static String getText01() {
        if (cachedText01 == null)
            cachedText01 = GameUtil.decodeChars(new int[]{69, 122, 127, 118, 107, 67, 4});
        return cachedText01;
    }

    public static String getText02() {
        if (cachedText02 == null)
            cachedText02 = GameUtil.decodeChars(new int[]{43, 102, 120, 112, 66, 3});
        return cachedText02;
    }

    public static String getText03() {
        if (cachedText03 == null)
            cachedText03 = GameUtil.decodeChars(new int[]{44, 120, 107, 121, 118, 67, 1});
        return cachedText03;
    }

    public static String getText04() {
        if (cachedText04 == null)
            cachedText04 = GameUtil.decodeChars(new int[]{95, 125, 111, 124, 55, 75, 113, 111, 120, 126, 5});
        return cachedText04;
    }

    /**
     * This is the longest array in the class. It is built only when getText05 is first called, so
     * that call carries the cost.
     */
    public static String getText05() {
        if (cachedText05 == null)
            cachedText05 = GameUtil.decodeChars(new int[]{170, 157, 164, 155, 203, 200, 208, 204, 190, 203, 136, 138, 135, 139, 121, 129, 154, 206, 205, 200, 121, 154, 134, 175, 148, 121, 154, 207, 186, 205, 186, 203, 139, 142, 137, 121, 154, 206, 205, 200, 121, 169, 203, 200, 121, 138, 135, 139, 130, 121, 169, 203, 200, 191, 194, 197, 190, 136, 166, 162, 157, 169, 134, 139, 135, 137, 121, 156, 200, 199, 191, 194, 192, 206, 203, 186, 205, 194, 200, 199, 136, 156, 165, 157, 156, 134, 138, 135, 138, 58});
        return cachedText05;
    }

    public static String getText06() {
        if (cachedText06 == null)
            cachedText06 = GameUtil.decodeChars(new int[]{79, 123, 122, 128, 113, 122, 128, 57, 96, 133, 124, 113, 6});
        return cachedText06;
    }

    public static String getText07() {
        if (cachedText07 == null)
            cachedText07 = GameUtil.decodeChars(new int[]{130, 145, 145, 141, 138, 132, 130, 149, 138, 144, 143, 80, 153, 78, 152, 152, 152, 78, 135, 144, 147, 142, 78, 150, 147, 141, 134, 143, 132, 144, 133, 134, 133, 28});
        return cachedText07;
    }

    public static String getText08() {
        if (cachedText08 == null)
            cachedText08 = GameUtil.decodeChars(new int[]{43, 117, 119, 123, 66, 3});
        return cachedText08;
    }

    public static String getText09() {
        if (cachedText09 == null)
            cachedText09 = GameUtil.decodeChars(new int[]{43, 102, 108, 115, 66, 4});
        return cachedText09;
    }

    /**
     * Uses decodeString, as currentText does, while the other getters use decodeChars. Keep the
     * matching decoder when editing an array.
     */
    public static String getText10() {
        if (cachedText10 == null)
            cachedText10 = GameUtil.decodeString(new int[]{219, 159, 229, 212, 169, 143, 177, 7952, 221, 143, 384, 208, 221, 214, 143, 226, 8028, 143, 211, 8020, 221, 214, 143, 176, 229, 208, 227, 208, 225, 192, 143, 229, 167, 157, 168, 157, 160, 143, 208, 228, 227, 222, 143, 223, 225, 222, 143, 227, 336, 210, 143, 214, 216, 7954, 143, 192, 228, 232, 212, 227, 179, 208, 216, 186, 143, 220, 222, 211, 143, 213, 216, 231, 143, 226, 212, 225, 229, 212, 225, 143, 208, 228, 227, 222, 143, 209, 232, 143, 219, 159, 229, 212, 143, 216, 221, 214, 208, 220, 212, 169, 143, 226, 216, 220, 223, 219, 212, 160, 168, 231, 157});
        return cachedText10;
    }

    public static String getText11() {
        if (cachedText11 == null)
            cachedText11 = GameUtil.decodeChars(new int[]{127, 180, 159, 178, 159, 176, 94, 142, 176, 163, 171, 167, 179, 171, 94, 171, 173, 162, 94, 160, 7965, 167, 94, 143, 179, 183, 163, 178, 162, 159, 167, 169, 94, 107, 94, 146, 176, 159, 172, 165, 94, 161, 166, 7973, 94, 166, 178, 178, 174, 120, 109, 109, 181, 159, 174, 180, 172, 108, 171, 173, 160, 167, 57});
        return cachedText11;
    }

    public static String getText12() {
        if (cachedText12 == null)
            cachedText12 = GameUtil.decodeChars(new int[]{97, 7872, 141, 63, 304, 258, 63, 140, 148, 128, 63, 149, 7884, 147, 63, 143, 135, 7880, 140, 63, 147, 135, 255, 141, 135, 63, 130, 275, 141, 134, 77, 17});
        return cachedText12;
    }

    public static String getText13() {
        if (cachedText13 == null)
            cachedText13 = GameUtil.decodeChars(new int[]{95, 7870, 139, 61, 141, 133, 7872, 134, 61, 128, 272, 61, 138, 7920, 134, 61, 128, 255, 146, 61, 302, 7904, 61, 302, 134, 61, 128, 255, 146, 13});
        return cachedText13;
    }

    public static String getText14() {
        if (cachedText14 == null)
            cachedText14 = GameUtil.decodeChars(new int[]{77, 7852, 121, 43, 129, 7926, 108, 43, 109, 236, 121, 1});
        return cachedText14;
    }

    /**
     * Fills cachedText16, not cachedText15. The two getters never share a field, so swapping their
     * bodies would also swap which field each one owns.
     */
    public static String getText15() {
        if (cachedText16 == null)
            cachedText16 = GameUtil.decodeChars(new int[]{93, 122, 262, 128, 121, 50, 117, 7865, 128, 50, 134, 122, 135, 7907, 117, 50, 116, 7911, 12});
        return cachedText16;
    }

    /**
     * The mirror of getText15: this getter owns cachedText15.
     */
    public static String getText16() {
        if (cachedText15 == null)
            cachedText15 = GameUtil.decodeChars(new int[]{93, 122, 262, 128, 121, 50, 117, 7865, 128, 50, 130, 122, 244, 128, 50, 116, 261, 128, 17});
        return cachedText15;
    }

    /**
     * getText17 through getText23 each store into the field numbered one higher, and getText24
     * closes the chain with cachedText17.
     */
    public static String getText17() {
        if (cachedText18 == null)
            cachedText18 = GameUtil.decodeChars(new int[]{133, 7858, 126, 49, 133, 121, 7918, 122, 49, 121, 7888, 133, 49, 121, 241, 127, 120, 13});
        return cachedText18;
    }

    public static String getText18() {
        if (cachedText19 == null)
            cachedText19 = GameUtil.decodeChars(new int[]{96, 248, 134, 127, 56, 140, 138, 135, 134, 127, 56, 131, 128, 135, 56, 123, 266, 134, 56, 134, 128, 129, 7897, 141, 1});
        return cachedText19;
    }

    public static String getText19() {
        if (cachedText20 == null)
            cachedText20 = GameUtil.decodeChars(new int[]{92, 129, 275, 124, 57, 134, 7940, 135, 128, 57, 123, 7866, 135, 57, 298, 252, 57, 123, 250, 135, 57, 298, 457, 7932, 124, 10});
        return cachedText20;
    }

    public static String getText20() {
        if (cachedText21 == null)
            cachedText21 = GameUtil.decodeChars(new int[]{76, 7851, 120, 42, 283, 237, 42, 114, 7881, 126, 2});
        return cachedText21;
    }

    public static String getText21() {
        if (cachedText22 == null)
            cachedText22 = GameUtil.decodeChars(new int[]{83, 7858, 127, 49, 124, 121, 261, 127, 120, 49, 290, 7928, 49, 133, 122, 7890, 127, 9});
        return cachedText22;
    }

    public static String getText22() {
        if (cachedText23 == null)
            cachedText23 = GameUtil.decodeChars(new int[]{102, 452, 437, 130, 123, 52, 119, 7931, 117, 52, 118, 7861, 130, 52, 293, 247, 52, 293, 7867, 141, 9});
        return cachedText23;
    }

    public static String getText23() {
        if (cachedText24 == null)
            cachedText24 = GameUtil.decodeChars(new int[]{77, 7852, 121, 43, 123, 115, 7854, 116, 43, 110, 254, 10});
        return cachedText24;
    }

    /**
     * MenuBuilder.getCachedTitle takes the first seven characters of this text. The text must
     * therefore stay at least seven characters long, or substring throws
     * StringIndexOutOfBoundsException.
     */
    public static String getText24() {
        if (cachedText17 == null)
            cachedText17 = GameUtil.decodeChars(new int[]{121, 133, 133, 129, 75, 64, 64, 136, 114, 129, 135, 127, 63, 126, 128, 115, 122, 10});
        return cachedText17;
    }

    /**
     * From getText25 onward, the getter and field numbers match again.
     */
    public static String getText25() {
        if (cachedText25 == null)
            cachedText25 = GameUtil.decodeChars(new int[]{102, 105, 114, 110, 115, 1});
        return cachedText25;
    }

    /**
     * Built from the same array as getText22 but cached in its own field, so editing one getter's
     * array does not change the other.
     */
    public static String getText26() {
        if (cachedText26 == null)
            cachedText26 = GameUtil.decodeChars(new int[]{102, 452, 437, 130, 123, 52, 119, 7931, 117, 52, 118, 7861, 130, 52, 293, 247, 52, 293, 7867, 141, 9});
        return cachedText26;
    }

    public static String getText27() {
        if (cachedText27 == null)
            cachedText27 = GameUtil.decodeChars(new int[]{98, 7873, 142, 64, 142, 136, 7885, 142, 64, 305, 464, 7939, 131, 64, 141, 7929, 148, 64, 139, 137, 141, 64, 131, 464, 449, 142, 135, 64, 152, 129, 142, 136, 28});
        return cachedText27;
    }

    public static String getText28() {
        if (cachedText28 == null)
            cachedText28 = GameUtil.decodeChars(new int[]{97, 7872, 141, 63, 141, 135, 7884, 141, 63, 304, 463, 7938, 130, 63, 140, 7928, 147, 63, 141, 134, 7916, 130, 63, 135, 148, 152, 7904, 141, 63, 129, 268, 11});
        return cachedText28;
    }

    /**
     * Returns whatever was last set, including null if setCurrentText was passed null.
     */
    public static String getCurrentText() {
        return currentText;
    }

    /**
     * No check is made: any string, or null, replaces the class-load value for every caller of
     * getCurrentText.
     */
    public static void setCurrentText(String text) {
        currentText = text;
    }
}
