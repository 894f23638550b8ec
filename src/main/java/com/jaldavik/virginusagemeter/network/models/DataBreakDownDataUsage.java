/*
 * Gson-mapped record of one usage data point: the amount used in KB, its proportion of the maximum
 * usage, and a date held as a long. Its toString interleaves these three values with label strings
 * built at runtime by two static decoding helpers. Those helpers read the static key fields that
 * initConstants fills from the static initializer, so that initializer must have run before any
 * decoding.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

import app.crypto.CharMixer;

public class DataBreakDownDataUsage implements Serializable{

    private static char charKey;
    private static long longKey;
    private static int intKey;

    private static int shiftKey;
    private static int mark;
    private static int cursor;

    static {
        try {
            initConstants();
            cursor = 0;
            mark = 1;
        } catch (Exception e) {
            throw e;
        }
    }

    @SerializedName(value = "usage_amount_kb")
    private float usageAmountKB;

    @SerializedName(value = "proportion_to_maximum_usage")
    private float proportionToMaximumUsage;

    private long date;

    /**
     * @return Date as a Long
     */
    public long getDate(){
        return date;
    }

    public float getProportionToMaximumUsage(){
        try {
            return this.proportionToMaximumUsage;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public String toString() {
        try {
            // Alternates decoded labels with field values in the order amount, date, proportion,
            // then a closing decoded string; intern returns the pooled copy of each label.
            return new StringBuilder().append(decodeText(40, 189, new char[]{}, 1, false).intern()).append(this.usageAmountKB).append(decodeText(9, 165, new char[]{}, 8, false).intern()).append(this.date).append(decodeText(29, 191, new char[]{}, 1, true).intern()).append(this.proportionToMaximumUsage).append(decodeWithKeys(new char[]{}, '\ubca3', 1307260926, new char[]{}, new char[]{}).intern()).toString();
        } catch (Exception ex) {
            throw ex;
        }
    }

    // Shifts each char, optionally rotates the result and optionally reverses it
    private static String decodeText(int length, int start, char[] key, int position, boolean substringNeeded) {
        // Each output char is start plus the matching key entry minus shiftKey, so key must hold
        // at least length entries; the optional rotation and reversal then only reorder these
        // chars.
        char[] original = new char[length];
        for (int i = 0; i < length; i++) {
            original[i] = (char) ((start) + key[i]);
            original[i] -= shiftKey;
        }
        if (position > 0) {
            original = rotateToRight(original, position);
        }
        if (substringNeeded) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = original[length - i - 1];
            }
            original = reversed;
        }
        return new String(original);
    }

    // XORs each char with a rolling key derived from the two key arrays and the static constants
    private static String decodeWithKeys(char[] javaChars, char extraKey1, int extraKey2, char[] charKeyArray, char[] intKeyArray) {
        // Both key arrays are changed in place before the loop, so a caller reusing them sees
        // altered values; charKeyArray needs at least three entries and intKeyArray four, given
        // the (i + 3) % 4 index.
        intKeyArray[0] ^= extraKey1;
        charKeyArray[2] += (char) extraKey2;
        for (int i = 0; i < javaChars.length; i++) {
            CharMixer.mix(intKeyArray, charKeyArray, i);
            javaChars[i] = (char) (javaChars[i] ^ intKeyArray[(i + 3) % 4] ^ longKey ^ intKey ^ charKey);
        }
        return new String(javaChars);
    }

    /**
     * Moves the first bytes chars to the end in place and returns the same array, e.g. [a, b, c,
     * d] with bytes 1 becomes [b, c, d, a]; bytes must lie between 0 and the array length for
     * copyOfRange to accept it.
     */
    private static char[] rotateToRight(char[] array, int bytes) {
        char[] trimmedByteArray1;
        char[] trimmedByteArray2;
        int offset = bytes;
        int length = array.length;
        trimmedByteArray1 = Arrays.copyOfRange(array, 0, offset);
        trimmedByteArray2 = Arrays.copyOfRange(array, offset, length);
        int lengthOfFirstPart = length - offset;
        System.arraycopy(trimmedByteArray2, 0, array, 0, lengthOfFirstPart);
        System.arraycopy(trimmedByteArray1, 0, array, lengthOfFirstPart, offset);
        return array;
    }

    static void initConstants(){
        shiftKey = 97;charKey = (char) 0;longKey = 1534726037504250525l;intKey = 0;
    }
}
