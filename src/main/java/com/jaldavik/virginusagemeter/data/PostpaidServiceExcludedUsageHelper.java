/*
 * Turns the current row of a cursor over the postpaid excluded-usage table into checks, a scaled
 * total and a list of per-kind details. Each getter reads columns by the index that DBSchema
 * gives. Stored amounts are divided by 100 on the way out. Detail labels are rebuilt at run time
 * from the static tables that initTables fills once when the class loads.
 */
package com.jaldavik.virginusagemeter.data;

import android.database.Cursor;

import com.jaldavik.virginusagemeter.network.models.ExcludedUsageDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.crypto.BlockCipher;

public class PostpaidServiceExcludedUsageHelper {
    /**
     * Key table that decodeString clones for each call.
     */
    private static int[] intKeys;
    /**
     * Source chars that decodeScrambled copies slices from.
     */
    private static char[] charKeys;
    /**
     * Never moved by this helper, so the caller must position it on a row before calling any
     * getter.
     */
    private Cursor cursor;

    static {
        // Runs once on class load, so both tables exist before any decode call.
        initTables();
    }public PostpaidServiceExcludedUsageHelper(Cursor cursor) {
        this.cursor = cursor;
    }

    public boolean hasTotalUsage() {
                // A null column or a stored 0.0 both count as no usage.
                return !this.cursor.isNull(DBSchema.PostpaidServiceExcludedUsage.EXCLUDED_USAGE_TOTAL.getColumnIndex()) && this.cursor.getDouble(DBSchema.PostpaidServiceExcludedUsage.EXCLUDED_USAGE_TOTAL.getColumnIndex()) != 0.0d;
    }

    public boolean hasDataUsage() {
                return !this.cursor.isNull(DBSchema.PostpaidServiceExcludedUsage.EXCLUDED_USAGE_DATA.getColumnIndex()) && this.cursor.getDouble(DBSchema.PostpaidServiceExcludedUsage.EXCLUDED_USAGE_DATA.getColumnIndex()) != 0.0d;
    }

    public boolean hasVoiceOrTextUsage() {
                // Because && binds tighter than ||, this is true when voice alone, read as a long,
                // is non-null and nonzero, or text alone is non-null and nonzero.
                return !this.cursor.isNull(DBSchema.PostpaidServiceExcludedUsage.EXCLUDED_USAGE_VOICE.getColumnIndex()) && this.cursor.getLong(DBSchema.PostpaidServiceExcludedUsage.EXCLUDED_USAGE_VOICE.getColumnIndex()) != 0 || !this.cursor.isNull(DBSchema.PostpaidServiceExcludedUsage.EXCLUDED_USAGE_TEXT.getColumnIndex()) && this.cursor.getDouble(DBSchema.PostpaidServiceExcludedUsage.EXCLUDED_USAGE_TEXT.getColumnIndex()) != 0.0d;
    }

    public double getTotalUsage() {
                // For example, a stored 1250 returns 12.5, and a null or zero column returns 0.0.
                return !this.hasTotalUsage() ? 0.0d : this.cursor.getDouble(DBSchema.PostpaidServiceExcludedUsage.EXCLUDED_USAGE_TOTAL.getColumnIndex()) / 100.0d;
    }

    public List<ExcludedUsageDetail> getExcludedUsageDetails() {
        ExcludedUsageDetail excludedUsageDetailVoice;
        // Always holds three entries in the order voice, text, data, whatever the has* checks
        // would say.
        ArrayList arrayList = new ArrayList();
        excludedUsageDetailVoice = new ExcludedUsageDetail();
        excludedUsageDetailVoice.setBreakdown(decodeString(5, new int[] {-450493966, -1605844344, 185798051, 360394705}).intern());
        // Read without a null check, unlike hasVoiceOrTextUsage.
        excludedUsageDetailVoice.setAmount(this.cursor.getDouble(DBSchema.PostpaidServiceExcludedUsage.EXCLUDED_USAGE_VOICE.getColumnIndex()) / 100.0d);
        arrayList.add(excludedUsageDetailVoice);

        ExcludedUsageDetail excludedUsageDetailText = new ExcludedUsageDetail();
        excludedUsageDetailText.setBreakdown(decodeString(4, new int[] {622816627, -377797373}).intern());
        excludedUsageDetailText.setAmount(this.cursor.getDouble(DBSchema.PostpaidServiceExcludedUsage.EXCLUDED_USAGE_TEXT.getColumnIndex()) / 100.0d);
        arrayList.add(excludedUsageDetailText);

        ExcludedUsageDetail excludedUsageDetailData = new ExcludedUsageDetail();
        excludedUsageDetailData.setBreakdown(decodeScrambled(new int[] {0, 4, 183, 1}, new byte[] {0, 1, 1, 1}, false).intern());
        excludedUsageDetailData.setAmount(this.cursor.getDouble(DBSchema.PostpaidServiceExcludedUsage.EXCLUDED_USAGE_DATA.getColumnIndex()) / 100.0d);
        arrayList.add(excludedUsageDetailData);

        return arrayList;
    }

    // Decodes a string stored as pairs of ints, four chars per block run through the block cipher.
    private static String decodeString(int length, int[] data) {
        // Each pair of ints fills this four-char block: high then low 16 bits of each int.
        char[] block = new char[4];
        // Two chars per int, so four ints give eight chars; data must have an even length or
        // data[index + 1] overflows the array.
        char[] decoded = new char[data.length << 1];
        // processBlock gets a copy, so anything it changes in the key never reaches the shared
        // intKeys.
        int[] key = (int[]) intKeys.clone();
        for (int index = 0; index < data.length; index += 2) {
            block[0] = (char) (data[index] >>> 16);
            block[1] = (char) data[index];
            block[2] = (char) (data[index + 1] >>> 16);
            block[3] = (char) data[index + 1];
            BlockCipher.processBlock(block, key, false);
            decoded[index << 1] = block[0];
            decoded[(index << 1) + 1] = block[1];
            decoded[(index << 1) + 2] = block[2];
            decoded[(index << 1) + 3] = block[3];
        }
        // Trims the padding, for example eight decoded chars cut to a length of 5.
        return new String(Arrays.copyOfRange(decoded, 0, length));
    }

    // Decodes a slice of the char table: params are offset, length, shift and rotation.
    private static String decodeScrambled(int[] params, byte[] flags, boolean reverse) {
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] chars = new char[length];
        System.arraycopy(charKeys, offset, chars, 0, length);
        if (flags != null) {
            // Undo the running difference; each flag supplies the low bit of a char.
            char[] decoded = new char[length];
            char previous = '\0';
            for (int index = 0; index < length; index++) {
                if (flags[index] == 1) {
                    // Example with chars {3, 5} and flags {1, 0}: the first is 3*2+1-0 = 7, the
                    // second is 5*2-7 = 3.
                    decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                } else {
                    decoded[index] = (char) ((chars[index] << 1) - previous);
                }
                previous = decoded[index];
            }
            chars = decoded;
        }
        // Moves the first rotation chars to the end, so "abcd" with rotation 1 becomes "bcda"; a
        // rotation larger than length throws.
        if (rotation > 0) {
            char[] head = Arrays.copyOfRange(chars, 0, rotation);
            char[] tail = Arrays.copyOfRange(chars, rotation, length);
            int tailLength = length - rotation;
            System.arraycopy(tail, 0, chars, 0, tailLength);
            System.arraycopy(head, 0, chars, tailLength, rotation);
        }
        // Reversal happens after rotation, and the shift is applied last.
        if (reverse) {
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = chars[length - index - 1];
            }
            chars = reversed;
        }
        // Lowers every char by the same amount, params[2].
        if (shift > 0) {
            for (int index = 0; index < length; index++) {
                chars[index] -= params[2];
            }
        }
        return new String(chars);
    }

    /**
     * Package-private; calling it again only restores the same values.
     */
    static void initTables() {intKeys = new int[]{492177791, -44034127, -1730933528, -63959157, -184398116, 1293235421, -1462649208, -1392869392, 1787893932, 1520964440, 647864615, 917091981, -2080542586, -169304302, -528248102, 1832921408, 148726598, -301365338};charKeys = new char[]{'|', 'ù', 'ù', 'ā'};}
}
