/*
 * Gson-mapped, serializable model for one usage category: a label, a kilobyte amount, a
 * description and a proportion. toString joins those four field values with five text pieces that
 * two static helpers rebuild from char tables. initTables fills the tables and seedKey from the
 * static initializer, before any helper can read them. The static rotation and nextRotation
 * counters are shared by all instances, and the helpers rewrite them on every call.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

/**
 * This class holds the data break down data usage data
 */

@SuppressWarnings("unused")
public class DataBreakDownCategoryDataUsage implements Serializable {

    /**
     * Gson fills each field from the JSON key named in its annotation, not from the Java field
     * name.
     */
    @SerializedName("category_label")
    private String categoryLabel;

    /**
     * No setter exists, so only deserialization or reflection writes this value.
     */
    @SerializedName("usage_amount_kb")
    private long usageAmountKb;

    @SerializedName("category_description")
    private String categoryDescription;
    /**
     * Read from usage_proportion and also writable through setUsageProportion.
     */
    @SerializedName("usage_proportion")
    private float usageProportion;
    private static int rotation = 0;
    /**
     * tableChars feeds decryptString, encodedChars feeds buildChars, and seedKey is the per-index
     * XOR multiplier in buildChars.
     */
    private static char[] tableChars = null;
    private static char[] encodedChars = null;
    private static long seedKey;
    static {
        // This runs before any toString call, so the helpers never see null tables; rotation is
        // then reset to 0.
        initTables();
        rotation = 0;
    }
    /**
     * Declared after the static block, so this assignment runs after initTables and leaves
     * nextRotation at 1.
     */
    private static int nextRotation = 1;

    public String getCategoryLabel() {
        return categoryLabel;
    }

    public void setCategoryLabel(String label) {
        this.categoryLabel = label;
    }

    public long getUsageAmountKb() {
        return usageAmountKb;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public float getUsageProportion() {
        return usageProportion;
    }

    public void setUsageProportion(float proportion) {
        usageProportion = proportion;
    }

    @Override
    public String toString() {
        // Each text piece is interned, so repeated calls share one String instance per piece.
        return buildChars(0, '\0', 27).intern()
                + categoryLabel
                + buildChars(27, '\0', 18).intern()
                + usageAmountKb
                + buildChars(45, '\0', 24).intern()
                + categoryDescription
                + decryptString(new int[]{},
                new byte[]{}, true).intern()
                + usageProportion
                + decryptString(new int[]{}, new byte[]{}, true).intern()
                ;
    }


    /**
     * Builds encryptedLength chars from encodedChars starting at offset. The call offsets 0, 27
     * and 45 with lengths 27, 18 and 24 cover the contiguous ranges 0–26, 27–44 and 45–68.
     */
    private static String buildChars(int offset, char key, int encryptedLength) {
        // rotation/nextRotation are scramble counters; they do not change the decoded text
        int step = nextRotation + 43;
        rotation = step % 128;
        char[] chArr = new char[encryptedLength];
        int idx = 0;
        if (step % 2 == 0) {
            rotation = (nextRotation + 115) % 128;
        }
        while (idx < encryptedLength) {
            // At idx 0 the seedKey term is 0, so the first char is encodedChars[offset] XOR key,
            // which is unchanged when key is '\0'; the char cast keeps the low 16 bits.
            chArr[idx] = (char) (encodedChars[offset + idx] ^ idx * seedKey ^ (long) key);
            ++idx;
        }
        return new String(chArr);
    }

    /**
     * args holds offset, length, delta and pivot in that order; a slice of tableChars passes
     * through flag decoding, pivot rotation, reversal and delta subtraction, in that order.
     */
    private static String decryptString(int[] args, byte[] flags, boolean reverse) {
        int offset = args[0];
        int length = args[1];
        int delta = args[2];
        int pivot = args[3];
        char[] chArr = tableChars;
        char[] out = new char[length];
        System.arraycopy(chArr, offset, out, 0, length);

        // Each char becomes twice the input plus its flag bit minus the previous decoded char:
        // inputs 50 (flag 1) then 60 (flag 0) give 101, then 120 − 101 = 19.
        if (flags != null) {
            nextRotation = (rotation + 83) % 128;
            char[] decoded = new char[length];
            char previous = '\0';
            int idx = 0;
            int step = nextRotation + 105;
            rotation = step % 128;
            boolean checkBounds = true;
            // With length above 0 the first bound check is skipped; with length 0 it stays on and
            // the loop exits at once.
            if (step % 2 != 0) {
                nextRotation = (rotation + 59) % 128;
                if (length > 0) {
                    nextRotation = (rotation + 99) % 128;
                    checkBounds = false;
                }
            }
            while (true) {
                if (checkBounds) {
                    if (idx >= length) {
                        break;
                    }
                    nextRotation = (rotation + 75) % 128;
                    int next = nextRotation + 53;
                    rotation = next % 128;
                    if (next % 2 == 0) {
                        rotation = (nextRotation + 95) % 128;
                    } else {
                        rotation = (nextRotation + 43) % 128;
                    }
                }
                // each flag selects whether the low bit is set
                if (flags[idx] == 1) {
                    int next = nextRotation + 59;
                    rotation = next % 128;
                    if (next % 2 != 0) {
                        rotation = (nextRotation + 77) % 128;
                    } else {
                        rotation = (nextRotation + 67) % 128;
                    }
                    // Arithmetic overflowing a char wraps modulo 65536 through the cast.
                    decoded[idx] = (char) ((out[idx] << 1) + 1 - previous);
                } else {
                    rotation = (nextRotation + 49) % 128;
                    decoded[idx] = (char) ((out[idx] << 1) - previous);
                    rotation = (nextRotation + 117) % 128;
                    nextRotation = (rotation + 3) % 128;
                }
                previous = decoded[idx];
                ++idx;
                checkBounds = true;
            }
            out = decoded;
            rotation = (nextRotation + 55) % 128;
            nextRotation = (rotation + 83) % 128;
        }

        // move the first pivot chars to the end
        if (pivot > 0) {
            char[] head = Arrays.copyOfRange(out, 0, pivot);
            char[] tail = Arrays.copyOfRange(out, pivot, length);
            int tailLength = length - pivot;
            System.arraycopy(tail, 0, out, 0, tailLength);
            System.arraycopy(head, 0, out, tailLength, pivot);
            rotation = (nextRotation + 117) % 128;
            int next = rotation + 11;
            nextRotation = next % 128;
            if (next % 2 == 0) {
                nextRotation = (rotation + 67) % 128;
            }
        }

        if (reverse) {
            nextRotation = (rotation + 83) % 128;
            char[] reversed = new char[length];
            int idx = 0;
            nextRotation = (rotation + 65) % 128;
            while (idx < length) {
                // Index idx takes the char mirrored from the end, so "cdeab" becomes "baedc".
                reversed[idx] = out[length - idx - 1];
                ++idx;
                nextRotation = (rotation + 99) % 128;
                rotation = (nextRotation + 107) % 128;
            }
            out = reversed;
            rotation = (nextRotation + 7) % 128;
        }

        if (delta > 0) {
            int next = nextRotation + 15;
            rotation = next % 128;
            if (next % 2 != 0) {
                rotation = (nextRotation + 107) % 128;
            }
            for (int idx = 0; idx < length; idx++) {
                // args[2] is delta, so each char drops by the same amount.
                out[idx] -= args[2];
            }
            nextRotation = (rotation + 93) % 128;
        }
        return new String(out);
    }

    /**
     * Package-private, so a second call reassigns seedKey and both tables.
     */
    static void initTables() {
        seedKey = -1200992870562184550L;
        encodedChars = new char[]{
        };

        tableChars = new char[]{
        };

    }

}
