/*
 * Keeps the app's settings in one private SharedPreferences file, named from the app_package
 * resource, behind static getters and setters, one pair per setting. No key is written out in the
 * code: each accessor rebuilds its key on every call through xorDecode or tableDecode. Both read
 * the static tables that initDecoderData fills, so the static initializer has to fill those tables
 * before it sets up preferences and platformKey. Per-account and per-index settings append the
 * decimal id to a fixed prefix. Every write goes through an editor and apply(), so the in-memory
 * copy changes at once and the disk write happens later.
 */
package com.jaldavik.virginusagemeter.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.util.Util;

public class PreferenceStore {

    /**
     * Fallback table for tableDecode, read only when byteData is null; initDecoderData never
     * assigns it.
     */
    private static short[] shortData;

    /**
     * Table that tableDecode reads when it is non-null; each entry plus the call's add value is
     * cast back to byte, so sums past 127 wrap.
     */
    private static byte[] byteData;

    /**
     * Added to each call's lengthAdjust to get the key length, and also added to a length read
     * from the table.
     */
    private static int lengthBase;

    /**
     * Shifts every offset passed to tableDecode to a position in the table, because the offsets
     * themselves are far outside any array range.
     */
    private static int indexBase;

    /**
     * Added to tableDecode's first argument to produce the first character of the key, which is
     * never read from a table.
     */
    private static int charBase;

    /**
     * Multiplied by the character position in xorDecode; only the low 16 bits of the product
     * survive the cast to char.
     */
    private static long charKey;

    /**
     * Source characters for xorDecode; each key takes a contiguous run starting at the caller's
     * offset.
     */
    private static char[] charData;

    /**
     * Opened once at class load and shared by every accessor, so all reads and writes here go to
     * the same file.
     */
    private static final SharedPreferences preferences;

    /**
     * Fixed for the life of the process, so a change in the OS release shows up only after a
     * restart.
     */
    private static final String platformKey;

    static {
        // Must run first, because the two decoders used on the next lines read the fields set here
        // and would see nulls and zeros otherwise.
        initDecoderData();
        // MODE_PRIVATE restricts the file to this app; the file name comes from a string resource
        // rather than being built by a decoder.
        preferences = Util.getContext().getSharedPreferences(Util.getString(R.string.app_package, new Object[0]), Context.MODE_PRIVATE);
        // Puts the device's Android release string between two decoded pieces, so the result
        // changes with the OS version.
        platformKey = tableDecode(1663122138, (short) 92, (byte) -50, -760841004, -30).intern() + Build.VERSION.RELEASE
                + xorDecode(329, '\0', 21).intern();
    }

    // Builds a key from charData, xor-ing each char with its position times charKey and the given key char.
    private static String xorDecode(int offset, char key, int length) {
        char[] chars = new char[length];
        // Reads charData[offset] through charData[offset + length - 1]; for example offset 37 with
        // length 11 reads positions 37 to 47.
        for (int index = 0; index < length; index++) {
            // At position 0 the product is zero, so the first char depends only on the table entry
            // and the key char, and charKey affects only the later positions.
            chars[index] = (char) (charData[offset + index] ^ index * charKey ^ key);
        }
        return new String(chars);
    }

    // Builds a key by walking the byte (or short) table backwards, each char derived from the previous one.
    private static String tableDecode(int offset, short add, byte xor, int first, int lengthAdjust) {
        StringBuilder builder = new StringBuilder();
        // Every call in this class passes -30, which with lengthBase 29 gives -1, so in practice
        // the length always comes from the table.
        int length = lengthBase + lengthAdjust;
        boolean lengthInTable = length == -1;
        if (lengthInTable) {
            if (byteData != null) {
                // The length slot sits at offset + indexBase; lengthBase is added to it and the
                // sum is cast to byte or short, so it can come out zero or negative.
                length = (byte) (byteData[indexBase + offset] + lengthBase);
            } else {
                length = (short) (shortData[indexBase + offset] + lengthBase);
            }
        }
        // A zero or negative length skips the loop and returns an empty string.
        if (length > 0) {
            // When the length came from the table, this starts at offset + indexBase + length - 1
            // and walks down to offset + indexBase + 1, so the characters after the first are
            // stored in reverse order just after the length slot.
            int index = offset + length - 2 + indexBase + (lengthInTable ? 1 : 0);
            // The first character comes only from the arguments, and each later one is built by
            // adding a step to it.
            char current = (char) (charBase + first);
            builder.append(current);
            for (int count = 1; count < length; count++) {
                if (byteData != null) {
                    // The step is (entry + add) cut to a byte, then xor-ed; for example entry 10
                    // with add 22 and xor 41 gives 32 ^ 41 = 9, so the next char is the previous
                    // one plus 9.
                    current = (char) (((byte) (byteData[index--] + add) ^ xor) + current);
                } else {
                    // Same step using short wrapping, which applies only when there is no byte
                    // table.
                    current = (char) (((short) (shortData[index--] + add) ^ xor) + current);
                }
                builder.append(current);
            }
        }
        return builder.toString();
    }

    public static boolean hasStoredFlag() {
        // Returns false until setStoredFlag has written the key.
        return preferences.getBoolean(xorDecode(37, '\0', 11).intern(), false);
    }

    public static void setStoredFlag(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(xorDecode(37, '\0', 11).intern(), value);
        editor.apply();
    }

    public static int getStoredInt() {
        // Defaults to 1 rather than 0 when the key has never been written.
        return preferences.getInt(xorDecode(93, '\u3635', 15).intern(), 1);
    }

    public static void setStoredInt(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(xorDecode(93, '\u3635', 15).intern(), value);
        editor.apply();
    }

    public static void clearPreferences() {
        // Removes every key in the file, including the per-id entries and the sync timestamp, and
        // leaves platformKey untouched because it is not stored in the file.
        preferences.edit().clear().apply();
    }

    public static String getPlatformKey() {
        return platformKey;
    }

    public static int getRoamingStatus() {
        // Defaults to 0 when unset.
        return preferences.getInt(xorDecode(80, '\u51c6', 13).intern(), 0);
    }

    public static void setRoamingStatus(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(xorDecode(80, '\u51c6', 13).intern(), value);
        editor.apply();
    }

    public static boolean getFlagTwo() {
        return preferences.getBoolean(tableDecode(1663121859, (short) 75, (byte) 50, -760840985, -30).intern(), false);
    }

    public static void setFlagTwo(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(tableDecode(1663121859, (short) 75, (byte) 50, -760840985, -30).intern(), value);
        editor.apply();
    }

    public static void setFlag(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(xorDecode(14, '\u055f', 23).intern(), value);
        editor.apply();
    }

    public static boolean getFlag() {
        return preferences.getBoolean(xorDecode(14, '\u055f', 23).intern(), false);
    }

    public static String getEncryptedPin() {
        // An empty string means no value has been stored; the value is kept exactly as passed to
        // setEncryptedPin.
        return preferences.getString(tableDecode(1663121793, (short) -25, (byte) 43, -760840993, -30).intern(), "");
    }

    public static void setEncryptedPin(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(tableDecode(1663121793, (short) -25, (byte) 43, -760840993, -30).intern(), value);
        editor.apply();
    }

    public static String getServiceNumber() {
        return preferences.getString(xorDecode(48, '\0', 21).intern(), "");
    }

    public static void setServiceNumber(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(xorDecode(48, '\0', 21).intern(), value);
        editor.apply();
    }

    public static void setEnabledWithTimestamp(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(tableDecode(1663121885, (short) 64, (byte) 59, -760840982, -30).intern(), value);
        // The timestamp goes into the same editor as the boolean, so one apply() stores both;
        // passing false keeps the previous timestamp.
        if (value) {
            editor.putLong(tableDecode(1663121751, (short) 22, (byte) 41, -760841004, -30).intern(),
                    System.currentTimeMillis());
        }
        editor.apply();
    }

    public static boolean getEnabledWithTimestamp() {
        return preferences.getBoolean(tableDecode(1663121885, (short) 64, (byte) 59, -760840982, -30).intern(), false);
    }

    public static long getTimestamp() {
        // When no timestamp has been stored, the current time is returned, so an unset value reads
        // as "just now" and not as zero.
        return preferences.getLong(tableDecode(1663121751, (short) 22, (byte) 41, -760841004, -30).intern(),
                System.currentTimeMillis());
    }

    public static void setStoredNumber(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(xorDecode(163, '\0', 11).intern(), value);
        editor.apply();
    }

    public static void setLastSyncId(long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(xorDecode(188, '\uaec2', 16).intern(), value);
        editor.apply();
    }

    public static long getLastSyncId() {
        // Returns -1000 when nothing has been stored, which callers can tell apart from any id
        // they saved.
        return preferences.getLong(xorDecode(188, '\uaec2', 16).intern(), -1000L);
    }

    public static void setFlagTen(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(tableDecode(1663122077, (short) -96, (byte) -61, -760840972, -30).intern(), value);
        editor.apply();
    }

    public static boolean getFlagTen() {
        return preferences.getBoolean(tableDecode(1663122077, (short) -96, (byte) -61, -760840972, -30).intern(), false);
    }

    public static void setAccountNumber(long id, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Util.getString(R.string.account_number, new Object[]{id}), value);
        editor.apply();
    }

    public static String getAccountNumber(long id) {
        return preferences.getString(Util.getString(R.string.account_number, new Object[]{id}), "");
    }

    public static void setServiceTypeDisplay(long id, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Util.getString(R.string.service_type_display, new Object[]{id}), value);
        editor.apply();
    }

    public static String getServiceTypeDisplay(long id) {
        return preferences.getString(Util.getString(R.string.service_type_display, new Object[]{id}), "");
    }

    public static void setStoredOffset(long id, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        // The key is a decoded prefix plus the decimal id, so each id gets its own entry;
        // getStoredOffset does not read this key.
        editor.putLong(xorDecode(241, '\u6817', 25).intern() + id, value);
        editor.apply();
    }

    public static void setStoredOffsetValue(int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(xorDecode(174, '\u49c5', 14).intern(), value);
        editor.apply();
    }

    public static int getStoredOffset() {
        // Reads the int written by setStoredOffsetValue and returns -1000 when it is unset.
        return preferences.getInt(xorDecode(174, '\u49c5', 14).intern(), -1000);
    }

    public static boolean getFlagThree() {
        return preferences.getBoolean(xorDecode(129, '\0', 18).intern(), false);
    }

    public static void setFlagThree(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(xorDecode(129, '\0', 18).intern(), value);
        editor.apply();
    }

    public static boolean getFlagFour() {
        return preferences.getBoolean(tableDecode(1663121935, (short) -3, (byte) -86, -760840950, -30).intern(), false);
    }

    public static void setFlagFour(boolean value) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(tableDecode(1663121935, (short) -3, (byte) -86, -760840950, -30).intern(), value);


            editor.apply();

        } catch (Exception e) {
            throw e;
        }
    }

    public static long getLongForIndex(int id) {
        // Key is the prefix plus the decimal index, e.g. index 3 reads prefix + "3"; returns -1
        // when that index was never written.
        return preferences.getLong(xorDecode(204, '\0', 16).intern() + id, -1L);
    }

    public static void setLongForIndex(int idx, long value) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(xorDecode(204, '\0', 16).intern() + idx, value);

            editor.apply();
        } catch (Exception e) {
            throw e;
        }
    }

    public static void setFlagForId(long id, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        // One boolean per id under prefix + id; isFlagForId returns false for ids never set.
        editor.putBoolean(xorDecode(220, '\0', 21).intern() + id, value);

        editor.apply();
    }

    public static boolean isFlagForId(long id) {
        return preferences.getBoolean(xorDecode(220, '\0', 21).intern() + id, false);
    }

    public static void setFlagForId2(long id, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(xorDecode(266, '\u7328', 25).intern() + id, value);
        editor.apply();
    }

    public static boolean isFlagForId2(long id) {
        return preferences.getBoolean(xorDecode(266, '\u7328', 25).intern() + id, false);
    }

    public static void setFlagForId3(long id, boolean value) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(xorDecode(291, '\0', 24).intern() + id, value);
            editor.apply();
        } catch (Exception e) {
            throw e;
        }
    }

    public static boolean getFlagForId3(long id) {
        return preferences.getBoolean(xorDecode(291, '\0', 24).intern() + id, false);
    }

    public static void setFlagForId4(long id, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(xorDecode(315, '\0', 14).intern() + id, value);
        editor.apply();
    }

    public static boolean getFlagForId4(long id) {
        return preferences.getBoolean(xorDecode(315, '\0', 14).intern() + id, false);
    }

    public static void setFlagForId5(long id, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Both this setter and getFlagForId5 rebuild the same prefix from identical arguments, so
        // the two always use the same key.
        editor.putBoolean(tableDecode(1663122113, (short) 39, (byte) 3, -760840969, -30).intern() + id, value);
        editor.apply();
    }

    public static boolean getFlagForId5(long id) {
        return preferences.getBoolean(tableDecode(1663122113, (short) 39, (byte) 3, -760840969, -30).intern() + id, false);
    }

    public static boolean getFlagFive() {
        return preferences.getBoolean(tableDecode(1663121958, (short) 75, (byte) 89, -760840972, -30).intern(), false);
    }

    public static void setFlagFive(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(tableDecode(1663121958, (short) 75, (byte) 89, -760840972, -30).intern(), value);
        editor.apply();
    }

    public static boolean getFlagSix() {
        return preferences.getBoolean(tableDecode(1663121973, (short) 53, (byte) 117, -760840961, -30).intern(), false);
    }

    public static void setFlagSix(boolean value) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(tableDecode(1663121973, (short) 53, (byte) 117, -760840961, -30).intern(), value);
            editor.apply();
        } catch (Exception e) {
            throw e;
        }
    }

    public static boolean getFlagSeven() {
        return preferences.getBoolean(tableDecode(1663121984, (short) 29, (byte) -15, -760840955, -30).intern(), false);
    }

    public static void setFlagSeven(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(tableDecode(1663121984, (short) 29, (byte) -15, -760840955, -30).intern(), value);
        editor.apply();
    }

    public static boolean getFlagEight() {
        return preferences.getBoolean(tableDecode(1663122001, (short) -19, (byte) 86, -760840987, -30).intern(), false);
    }

    public static void setFlagEight(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(tableDecode(1663122001, (short) -19, (byte) 86, -760840987, -30).intern(), value);

        editor.apply();
    }

    public static void setFlagNine(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(tableDecode(1663122056, (short) 112, (byte) 90, -760840969, -30).intern(), value);
        editor.apply();
    }

    public static boolean getFlagNine() {
        return preferences.getBoolean(tableDecode(1663122056, (short) 112, (byte) 90, -760840969, -30).intern(), false);
    }

    public static long getCounterTotal() {
        return preferences.getLong(tableDecode(1663122034, (short) -113, (byte) -24, -760840970, -30).intern(), 0);
    }

    public static void setCounterTotal(long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(tableDecode(1663122034, (short) -113, (byte) -24, -760840970, -30).intern(), value);
        editor.apply();
    }

    public static void setSelectedAccountId(long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(tableDecode(1663121835, (short) 38, (byte) 32, -760840986, -30).intern(), value);
        editor.apply();
    }

    public static long getSelectedAccountId() {
        // Returns -1 when no account has been selected.
        return preferences.getLong(tableDecode(1663121835, (short) 38, (byte) 32, -760840986, -30).intern(), -1L);
    }

    public static long getAccountType(long id) {
        // Defaults to 1, so an account with no stored type counts as postpaid in isPostpaid.
        return preferences.getLong(tableDecode(1663122092, (short) -110, (byte) 19, -760840986, -30).intern() + id, 1L);
    }

    public static void setAccountType(long id, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        // The int is widened to long, because the getter reads a long and reading an int under
        // that key would fail.
        editor.putLong(tableDecode(1663122092, (short) -110, (byte) 19, -760840986, -30).intern() + id, value);
        editor.apply();
    }

    public static boolean isPostpaid(long accountId) {
        // True for type 1, including accounts that never had a type stored.
        return 1L == getAccountType(accountId);
    }
    public static boolean isPrepaid(long accountId) {
        // True only when type 2 was stored explicitly, since the default is 1.
        return 2L == getAccountType(accountId);
    }
    public static boolean isSelectedAccount(long id) {
        // With no selection stored, only id -1 matches.
        return id == getSelectedAccountId();
    }

    public static boolean isSelectedAccountPostpaid() {
        // With no selected account this looks up the id -1 entry, which is normally unset, so the
        // result defaults to true.
        return 1L == getAccountType(getSelectedAccountId());
    }

    public static void setFeatureEnabled(boolean value) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(tableDecode(1663121813, (short) -60, (byte) -110, -760840996, -30).intern(), value);

            editor.apply();
        } catch (Exception e) {
            throw e;
        }
    }

    public static boolean isFeatureEnabled() {
        // Unlike the other flags here, this one defaults to true, so the feature counts as on
        // until it is turned off explicitly.
        return preferences.getBoolean(tableDecode(1663121813, (short) -60, (byte) -110, -760840996, -30).intern(), true);
    }

    public static long getUpdateInterval() {
        // Defaults to 21600000 ms, which is six hours; setRefreshInterval writes the same key.
        return preferences.getLong(xorDecode(69, '\u35d9', 11).intern(), 21600000L);
    }

    public static void setRefreshInterval(long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(xorDecode(69, '\u35d9', 11).intern(), value);
        editor.apply();
    }

    public static String getPrimaryText() {
        // Each text getter returns an empty string until its setter runs, so empty and unset look
        // the same to callers.
        return preferences.getString(xorDecode(0, '\u9377', 14).intern(), "");
    }

    public static void setPrimaryText(String text) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(xorDecode(0, '\u9377', 14).intern(), text);
        editor.apply();
    }

    public static void setSecondaryText(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(xorDecode(147, '\0', 16).intern(), value);
        editor.apply();
    }

    public static String getSecondaryText() {
        return preferences.getString(xorDecode(147, '\0', 16).intern(), "");
    }

    public static String getTertiaryText() {
        return preferences.getString(tableDecode(1663121770, (short) -24, (byte) -128, -760841002, -30).intern(), "");
    }

    public static void setTertiaryText(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        // The setter and the getter pass the same decoder arguments, so the key stays the same
        // across the pair.
        editor.putString(tableDecode(1663121770, (short) -24, (byte) -128, -760841002, -30).intern(), value);
        editor.apply();
    }

    public static String getQuaternaryText() {
        return preferences.getString(tableDecode(1663121903, (short) 22, (byte) -116, -760841002, -30).intern(), "");
    }

    public static void setQuaternaryText(String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(tableDecode(1663121903, (short) 22, (byte) -116, -760841002, -30).intern(), value);
        editor.apply();
    }

    public static void setPromptFlag(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        // Defaults to false in getPromptFlag when never written.
        editor.putBoolean(tableDecode(1663121782, (short) -40, (byte) 89, -760840996, -30).intern(), value);
        editor.apply();
    }

    public static boolean getPromptFlag() {
        return preferences.getBoolean(tableDecode(1663121782, (short) -40, (byte) 89, -760840996, -30).intern(), false);
    }

    public static String getQuinaryText() {
        return preferences.getString(xorDecode(108, '\u8245', 11).intern(), "");
    }

    public static void setQuinaryText(String value) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(xorDecode(108, '\u8245', 11).intern(), value);
        editor.apply();
    }

    public static String getSenaryText() {
        return preferences.getString(tableDecode(1663121915, (short) -34, (byte) 94, -760840969, -30).intern(), "");
    }

    public static void setSenaryText(String value) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(tableDecode(1663121915, (short) -34, (byte) 94, -760840969, -30).intern(), value);
        editor.apply();
    }

    public static void setSeptenaryText(String value) {

        SharedPreferences.Editor editor = preferences.edit();
        // Key matches the one getSeptenaryText builds from the same arguments.
        editor.putString(tableDecode(1663121925, (short) 65, (byte) -23, -760840969, -30).intern(), value);
        editor.apply();
    }


    public static String getSeptenaryText() {
        return preferences.getString(tableDecode(1663121925, (short) 65, (byte) -23, -760840969, -30).intern(), "");
    }

    public static void setOctonaryText(String value) {

        SharedPreferences.Editor editor = preferences.edit();
        // Key comes from positions 119 to 128 of charData, the shortest run used here.
        editor.putString(xorDecode(119, '\u9c85', 10).intern(), value);
        editor.apply();
    }

    public static String getOctonaryText() {
        return preferences.getString(xorDecode(119, '\u9c85', 10).intern(), "");
    }

    static void initDecoderData() {
        // These values are the shared inputs of both decoders; changing any of them changes every
        // key, and settings already saved under the old keys would no longer be found.
        charBase = 760841069;
        lengthBase = 29;
        indexBase = -1663121751;
        byteData = new byte[]{};
        // Only its low 16 bits, times the position, matter after the cast in xorDecode.
        charKey = 3490313371708668853L;
        charData = new char[]{};
    }

}
