package com.jaldavik.virginusagemeter;

import java.util.Arrays;

import app.crypto.CharScrambler;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean IS_PRODUCTION = true;
    private static char keyA;
    private static boolean ready;
    private static int offset;
    private static char keyB;
    private static char[] charTable;
    private static boolean altFlag;
    private static char keyC;
    private static char keyD;
    private static int stateIndex;
    private static int tempIndex;
    public static final boolean stringsMatchA;
    public static final boolean stringsMatchB;

    static {
        initDecodeTables();
        tempIndex = 0;
        stateIndex = 1;
        stringsMatchA = decodeWithCharKey(new char[] {}).intern().equals(decodeWithByteKey(new byte[] {}, 127,
                null, null).intern());
        stringsMatchB = decodeWithByteKey(new byte[] {}, 127,
                null, null).intern().equals(decodeWithByteKey(new byte[] {}, 127,
                null, null).intern());
    }

    private static String decodeWithCharKey(char[] input) {
        final char[] output = new char[input.length];
        char[] chunk = new char[2];
        // The input is decoded two characters at a time.
        for (int pos = 0; pos < input.length; pos += 2) {
            chunk[0] = input[pos];
            chunk[1] = input[pos + 1];
            CharScrambler.scramble(chunk, keyA, keyB, keyD, keyC);
            output[pos] = chunk[0];
            output[pos + 1] = chunk[1];
        }
        // The first decoded character holds the length of the string.
        return new String(Arrays.copyOfRange(output, 1,
                output[0] + 1));
    }

    private static String decodeWithByteKey(byte[] input, int adjust,
                                            char[] jumbled, int[] offsetTable) {
        char[] table = charTable;
        int shift = offset;
        if (ready) {
            char[] decoded = new char[input.length];
            for (int pos = 0; pos < input.length; pos++) {
                decoded[pos] = (char) (table[input[input.length - 1 - pos] + adjust] - shift);
            }
            return new String(decoded);
        }
        if (altFlag) {
            char[] decoded = new char[jumbled.length];
            for (int pos = 0; pos < jumbled.length; pos++) {
                decoded[pos] = (char) (table[jumbled[jumbled.length - 1 - pos] - adjust] - shift);
            }
            return new String(decoded);
        }
        char[] decoded = new char[offsetTable.length];
        for (int pos = 0; pos < offsetTable.length; pos++) {
            decoded[pos] = (char) (table[offsetTable[offsetTable.length - 1 - pos] - adjust] - shift);
        }
        return new String(decoded);
    }

    static void initDecodeTables() {
        altFlag = true;
        ready = true;
        charTable = new char[] {};
        offset = 60;
        keyC = '\u4845';
        keyA = '\u404b';
        keyB = '\u2c92';
        keyD = '\u8bd6';
    }
}
