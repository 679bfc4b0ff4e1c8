/*
 * Static helpers for the game client: topping up item stock and blocking until the shop reply
 * arrives, clearing pending-request flags when reply codes come in, and small string, hex,
 * checksum and clock-text utilities. runAction sets PendingRequests.awaitingPurchase and polls it,
 * while handleKeyCode clears it when the matching code arrives. The flag can therefore only clear
 * during the wait if handleKeyCode runs on another thread. The static initializer fixes keyByte
 * once, and handleKeyCode adds it to every incoming code before matching.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import main.GameMidlet;

public final class GameUtil {

    /**
     * Counts the -112 replies seen so far; it is reset to 0 once the second one clears the flag.
     */
    private static byte cipherShift = 0;

    public static int keyOffset = -26;
    /**
     * Assigned once in the static block and added to each reply code in handleKeyCode.
     */
    private static final byte keyByte;
    public static String versionText;

    // Returns the quantity of the item with the given id, or 0 if it is not in the list
    private static int lookupValue(Vector items, int id) {
        ItemSlot item;
        if ((item = ItemSlot.findById(items, id)) != null) {
            return item.quantity;
        }
        return 0;
    }

    // Buys the missing amount of an item and waits up to 20 seconds for the reply
    public static void runAction(int id, int maxValue, int senderType) {
        int currentValue;
        long timeout;
        switch (senderType) {
            case 1: {
				// A stackable item (stackCount above 0) is topped up to 99 with mode 1, and any
				// other item to maxValue with mode 2; holding 30 with maxValue 50 orders 69 or 20.
				if ((currentValue = lookupValue(Inventory.items, id)) < maxValue) {
					ItemInfo recipe;
                    // An unknown id returns before the flag is set, so no wait follows.
                    if ((recipe = Inventory.getItemInfo(id)) == null) return;
                    PendingRequests.awaitingPurchase = true;
					if (recipe.stackCount > 0) {
						ShopClient.getInstance().buyItem((short) id, (byte) (99 - currentValue), 1);
					} else {
						ShopClient.getInstance().buyItem((short) id, (byte) (maxValue - currentValue), 2);
					}
				}
                break;
            }
            case 2: {
				// Same scheme for equipment, where the first entry of stackCounts decides whether
				// the item stacks.
				if ((currentValue = lookupValue(Inventory.getEquipment(), id)) < maxValue) {
					EquipmentInfo template;
                    if ((template = EquipmentCatalog.find(id)) == null) return;
                    PendingRequests.awaitingPurchase = true;
					if (template.stackCounts[0] > 0) {
						ShopClient.getInstance().buyItem((short) id, (byte) (99 - currentValue), 1);
					} else {
						ShopClient.getInstance().buyItem((short) id, (byte) (maxValue - currentValue), 2);
					}
				}
                break;
            }
            default: {
                return;
            }
        }
        // Polls every 10 ms until handleKeyCode sees the purchase reply; after 20 seconds it
        // returns with the flag still set.
        if (PendingRequests.awaitingPurchase) {
            timeout = System.currentTimeMillis();
            while (PendingRequests.awaitingPurchase) {
               sleep(10);
                if (System.currentTimeMillis() - timeout > 20000L) {
                    return;
                }
            }
        }
    }

    public GameUtil() {
    }

    // The key byte is derived from where the decoded key appears in the resource text
    static {
        int keyLength = MenuBuilder.encodedKey.length;
        GameUtil.versionText = hexToString(MenuBuilder.encodedKey);
        // Drops the last character of the decoded key before that text is searched for.
        GameUtil.versionText = GameUtil.versionText.substring(0, GameUtil.versionText.length() - 1);
        ResourceLoader.open(Strings.resourcePath);
        String string = ResourceLoader.readString(Texts.resourceNames[1]);
        ResourceLoader.close();
        // keyByte is the key length minus the position where the text occurs; if the text is
        // absent, indexOf gives -1 and keyByte becomes the length plus one, truncated to a byte.
        keyByte = (byte)(keyLength - string.indexOf(GameUtil.versionText));
        System.gc();
    }

    /**
     * An interruption is swallowed, so the call can return early without any sign of it.
     */
    public static void sleep(int millis) {
        try {
            Thread.sleep(millis);
            return;
        }
        catch (InterruptedException e) {
			return;
        }
    }

    // Characters are shifted by the array length minus one; the last element is a checksum
    public static String decodeChars(int[] inputChars) {
        // With five elements, the first four become characters each lowered by 4, and the fifth is
        // checked against their sum: the difference must be a multiple of 4 or the game aborts. A
        // one-element array makes charCount zero, so the modulo throws ArithmeticException.
        int charCount = inputChars.length - 1;
        int runningSum = 0;
        StringBuffer buffer  = new StringBuffer();
        for (int i = 0; i < charCount; i++) {
            runningSum += inputChars[i];
            buffer.append((char)(inputChars[i] - charCount));
        }
        if ((runningSum - inputChars[charCount]) % charCount != 0) {
            GameMidlet.abort(hexToString(MenuBuilder.encodedKey));
        }
        return buffer.toString();
    }

    // hexToString: converts hex-encoded byte array to a string
    // by parsing each pair of hex chars as a byte value
    public static String hexToString(byte[] data) {
        // An odd-length input ignores its final character, and a pair that is not hex makes
        // parseInt throw NumberFormatException.
        String hex = new String(data);
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte)Integer.parseInt(hex.substring(i << 1, (i << 1) + 2), 16);
        }
        return new String(result);
    }

    // Clears the pending flags that belong to the given reply code
    public static boolean handleKeyCode(byte k) {
        // The received byte is shifted by keyByte before matching, so the case labels are shifted
        // values. Unmatched codes, and every matched case except -24, return false.
        switch (k + keyByte) {

            case 65:
                PendingRequests.awaiting65First = false;
                PendingRequests.awaiting65Second = false;
                PendingRequests.awaiting65Third = false;
                PendingRequests.awaiting65Fourth = false;
                break;

            case 59:
                PendingRequests.awaiting59 = false;
                break;
            case 64:
                PendingRequests.awaiting64Second = false;
                PendingRequests.awaiting64First = false;
                PendingRequests.awaiting64Third = false;
                break;

            case 48:
                PendingRequests.awaitingPurchase = false;
                break;

            case 50:
                PendingRequests.awaiting50 = false;
                break;
            case 51:
                PendingRequests.awaiting51 = false;
                break;
            case 52:
                PendingRequests.awaiting52 = false;
                break;

            case -63:
                AccountState.awaitingReply = false;
                break;
            case -61:
                LoadFlags.awaitingReply = false;
                break;

            // The only case that returns a result, ReplyFlags.handled; the check is marked as
            // answered only while checkPending is set.
            case -24:
                if (AccountState.checkPending) {
                    AccountState.checkAnswered = true;
                }
                return ReplyFlags.handled;

            // cleared only after the second reply
            case -112:
                // The first -112 only raises the counter to 1; the second raises it to 2, clears
                // the flag and resets the counter.
                if (++cipherShift > 1) {
                    LoadFlags.awaitingTwoReplies = false;
                    cipherShift = 0;
                }
                break;
            }
        return false;
    }

    /**
     * Starts from all ones and XORs each byte into one of four byte lanes by position: byte 0
     * unshifted, byte 1 shifted 8, up to byte 3 shifted 24, then byte 4 back at 0. Bytes are
     * sign-extended first, so a negative byte also flips every higher bit.
     */
    public static int checksum(byte[] data) {
        int sum = -1;
        for (int i = 0; i < data.length; i++) {
            sum ^= data[i] << (i % 4 << 3);
        }
        return sum;
    }

    // Splits input on delimiter and returns the parts
    public static String[] split(String input, String delimiter) {
        Vector parts = new Vector();
        // A delimiter is appended when missing so the last part is captured: "a|b" and "a|b|" both
        // give two parts, "a||b" keeps an empty middle part, and an empty input gives one empty
        // part.
        if (!input.endsWith(delimiter)) {
            input += delimiter;
        }
        int offset = 0;
        int index;
        while ((index = input.indexOf(delimiter, offset)) != -1) {
            parts.addElement(input.substring(offset, index));
            offset = index + delimiter.length();
        }
        String[] delimiterArray = new String[parts.size()];
        parts.copyInto(delimiterArray);
        return delimiterArray;
    }

    // The leading "r" is a placeholder that is stripped from the result
    public static String replaceAll(String original, String searchStr, String replaceStr) {
        String result = "r";
        int fromIndex = 0;
        int key;
        // Matches are replaced left to right without overlap; replacing "aa" with "b" in "aaa"
        // gives "ba".
        while ((key = original.indexOf(searchStr, fromIndex)) != -1) {
            result += original.substring(fromIndex, key) + replaceStr;
            fromIndex = key + searchStr.length();
        }
        result += original.substring(fromIndex);
        return result.substring(1);
    }

    // Characters are shifted by the array length
    public static String decodeString(int[] codes) {
        String oldResult = "";
        int result = 0;
        // Unlike decodeChars, there is no checksum element, and every value is lowered by the full
        // length; a two-element array subtracts 2 from each.
        for (int length = codes.length; result < length; ++result) {
            oldResult = String.valueOf(oldResult) + (char) (short)(codes[result] - length);
        }
        return oldResult;
    }

    /**
     * Reads the current time through Calendar; the prefix and separator are stored as shifted code
     * arrays and turned into text by decodeString.
     */
    public static String buildTimeText() {
        Date date = new Date();
        Calendar instance;
        (instance = Calendar.getInstance()).setTime(date);
        // The hour of day and the minute are appended without zero padding.
        return new StringBuffer().append(decodeString(new int[]{90, 111, 115, 107, 64, 38})).append(instance.get(Calendar.HOUR_OF_DAY)).append(decodeString(new int[]{59})).append(instance.get(Calendar.MINUTE)).toString();
    }

    /**
     * Builds a decoded prefix, then the day, month and year, separated by a decoded character.
     */
    public static String buildDateText() {
        Date date = new Date();
        Calendar instance;
        (instance = Calendar.getInstance()).setTime(date);
        // The month is zero-based in Calendar, hence the +1.
        return new StringBuffer().append(decodeString(new int[]{74, 103, 122, 107, 64, 38})).append(instance.get(Calendar.DATE)).append(decodeString(new int[]{48})).append(instance.get(Calendar.MONTH) + 1).append(decodeString(new int[]{48})).append(instance.get(Calendar.YEAR)).toString();
    }
}
