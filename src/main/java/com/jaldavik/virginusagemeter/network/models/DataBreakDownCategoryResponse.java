/*
 * Holds one data breakdown response that Gson reads from JSON: a retrieval time, a bill period
 * payload, a success flag and a list of errors. The class exposes the payload and the flag, and
 * builds its toString text from literal fragments produced by two static decoders. Both decoders
 * read only the static tables and keys that initTables fills in, so the static initializer has to
 * run initTables before any decoding.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.crypto.IndexMath;

public class DataBreakDownCategoryResponse implements Serializable {

    private static char charKey;
    private static int stateA, stateB, addend;
    private static char[] charTable;
    private static byte[] byteTable;
    private static short[] shortTable;
    private static int intKey;
    private static int baseIndex;

    static {
        initTables();
        stateA = 0;
        stateB = 1;
    }

    /**
     * Gson fills retrievalDate and the bill period from the JSON keys named in these annotations;
     * success and errors carry no annotation, so they map by field name.
     */
    @SerializedName(value = "retrieval_date")
    private long retrievalDate;

    @SerializedName(value = "payload")
    private DataBreakDownCategoryBillPeriod dataBreakDownCategoryBillPeriod;

    public DataBreakDownCategoryBillPeriod getDataBreakDownCategoryBillPeriod() {
        return dataBreakDownCategoryBillPeriod;
    }

    private boolean success;
    /**
     * Starts as an empty list, so toString prints an empty list rather than null when nothing
     * assigns it.
     */
    private List<ErrorModel> errors = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        // Five decoded fragments sit between the field values, in the order errors, retrievalDate,
        // payload, success; intern returns the pooled copy of each fragment.
        String percent = decodeText(1258542100, (short) 0, (byte) 86, 1975385217, -62);
        String caret = decodeChars(new char[]{}, 18, (byte) 13);
        String percentt = decodeText(1258542119, (short) 0, (byte) 33, 1975385194, -46);
        String carott = decodeText(1258542154, (short) 0, (byte) -115, 1975385194, -70);
        String cara = decodeChars(new char[]{}, 1, (byte) 94);
        return percent.intern() +
                errors +
                caret.intern() +
                retrievalDate +
                percentt.intern() +
                dataBreakDownCategoryBillPeriod +
                carott.intern() +
                success +
                cara.intern();
    }

    // Builds a string from the byte (or short) table, walking backwards; each char is the
    // previous one plus the masked table value. A length offset giving -1 reads the length from the table.
    private static String decodeText(int index, short delta, byte mask, int charOffset, int lengthOffset) {
        StringBuilder builder = new StringBuilder();
        // The length is addend plus lengthOffset: for the first call, 82 + -62 = 20.
        int length = addend + lengthOffset;
        // A sum of -1 means the length is stored in the table at the index itself, and the +1
        // below skips that entry.
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            // The short table is read only when the byte table is null.
            if (byteTable != null) {
                length = (byte) (byteTable[baseIndex + index] + addend);
            } else {
                length = (short) (shortTable[baseIndex + index] + addend);
            }
        }
        if (length > 0) {
            // Reading starts at the last entry and moves down. baseIndex cancels the large index:
            // 1258542100 + -1258542100 = 0, so a length of 20 starts at position 18 and ends at 0
            // after 19 reads.
            int position = index + length - 2 + baseIndex + (lengthFromTable ? 1 : 0);
            // The first char comes from intKey plus charOffset, not from the table.
            char current = (char) (intKey + charOffset);
            builder.append(current);
            for (int count = 1; count < length; count++) {
                if (byteTable != null) {
                    // Each step adds delta, wraps through the byte cast, XORs with mask and adds
                    // the previous char, so a wrong entry shifts every char after it.
                    current = (char) (((byte) (byteTable[position--] + delta) ^ mask) + current);
                } else {
                    current = (char) (((short) (shortTable[position--] + delta) ^ mask) + current);
                }
                builder.append(current);
            }
        }
        return builder.toString();
    }

    // Reverses a digraph substitution over charTable; equal pairs and a trailing odd char are only shifted.
    private static String decodeChars(char[] chars, int length, byte offset) {
        char[] table = charTable;
        char key = charKey;
        char[] result = new char[length];
        // For an odd length, the last char is only shifted back by offset, and the rest is handled
        // in pairs.
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (chars[length] - offset);
        }
        if (length > 1) {
            for (int pos = 0; pos < length; pos += 2) {
                char first = chars[pos];
                char second = chars[pos + 1];
                // Equal pairs skip the table lookup and are only shifted.
                if (first == second) {
                    result[pos] = (char) (first - offset);
                    result[pos + 1] = (char) (second - offset);
                    continue;
                }
                int firstRow = IndexMath.divide(first, key);
                int firstColumn = IndexMath.remainder(first, key);
                int secondRow = IndexMath.divide(second, key);
                int secondColumn = IndexMath.remainder(second, key);
                // When both chars share a column, each row steps back one, as computed by
                // IndexMath with charKey.
                if (firstColumn == secondColumn) {
                    int shiftedFirstRow = IndexMath.previousIndex(firstRow, key);
                    int shiftedSecondRow = IndexMath.previousIndex(secondRow, key);
                    result[pos] = table[IndexMath.linearIndex(shiftedFirstRow, firstColumn, key)];
                    result[pos + 1] = table[IndexMath.linearIndex(shiftedSecondRow, secondColumn, key)];
                } else if (firstRow == secondRow) {
                    int shiftedFirstColumn = IndexMath.previousIndex(firstColumn, key);
                    int shiftedSecondColumn = IndexMath.previousIndex(secondColumn, key);
                    result[pos] = table[IndexMath.linearIndex(firstRow, shiftedFirstColumn, key)];
                    result[pos + 1] = table[IndexMath.linearIndex(secondRow, shiftedSecondColumn, key)];
                } else {
                    // Otherwise the two chars swap columns and keep their rows.
                    result[pos] = table[IndexMath.linearIndex(firstRow, secondColumn, key)];
                    result[pos + 1] = table[IndexMath.linearIndex(secondRow, firstColumn, key)];
                }
            }
        }
        return new String(result);
    }

    /**
     * Sets every key and table that the decoders read.
     */
    static void initTables() {
        intKey = -1975385150;
        addend = 82;
        baseIndex = -1258542100;
        byteTable = new byte[]{};
        charTable = new char[]{};
        charKey = 4;
    }

}
