package com.velnelor.express.network.dart.codec.util;

import java.util.Arrays;

/** Utility class for Base64 encoding. */
public class Base64Encoder {

    private static final char[] alphabet =
    "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
    .toCharArray();

    private static final int[] decodeTable = new int[256];

    static {
        Arrays.fill(decodeTable, -1);
        for (int i = 0, iS = alphabet.length; i < iS; i++) decodeTable[alphabet[i]] = i;
        decodeTable['='] = 0; // for decoding
    }

    /**
     * Helper to encode byte[] to base64 string.
     * @param bytes Byte array to encode.
     * @return Base 64 encoded string.
     */
    public static final String encodeToString(byte[] bytes, boolean wrap) {
        return new String(encode(bytes, wrap));
    }

    /**
     * Helper to encode byte[] to base64 char[].
     * @param bytes Byte array to encode.
     * @return Base 64 encoded char array.
     */
    public static final char[] encode(byte[] bytes, boolean wrap) {
        // Null and empty input both give an empty array rather than throwing.
        int len = (bytes == null) ? 0 : bytes.length;
        if (len == 0) return new char[0];  // null or empty input
        // Bytes that form whole 3-byte groups, e.g. len 10 gives 9; the rest go to the padded
        // tail.
        int evenlen = (len / 3) * 3;       // cnt of leading bytes that fit 3-blocks
        // Four output chars per started 3-byte group, e.g. len 10 gives 4 groups and 16 chars.
        int cnt = ((len - 1) / 3 + 1) << 2; // returned character count
        // One CRLF after every full 76-char line except the last, e.g. cnt 152 adds 2 chars for
        // 154.
        int destlen = cnt + (!wrap ? 0 : (((cnt - 1) / 76) << 1)); // length of dest array with line breaks
        char[] dest = new char[destlen];

        for (int s = 0, d = 0, cc = 0; s < evenlen;) {
            int i = (bytes[s++] & 0xff) << 16 | (bytes[s++] & 0xff) << 8 | (bytes[s++] & 0xff);
            dest[d++] = alphabet[(i >>> 18) & 0x3f];
            dest[d++] = alphabet[(i >>> 12) & 0x3f];
            dest[d++] = alphabet[(i >>> 6) & 0x3f];
            dest[d++] = alphabet[i & 0x3f];

            // 19 groups of 4 chars make a 76-char line; the d check keeps a break from landing
            // after the final group.
            if (wrap && ++cc == 19 && d < destlen - 2) {
                dest[d++] = '\r';
                dest[d++] = '\n';
                cc = 0;
            }
        }

        int left = len - evenlen; // 0 - 2.
        if (left > 0) {
            // One leftover byte is shifted to bits 10-17, a second to bits 2-9, so the three 6-bit
            // slices read below line up.
            int i = ((bytes[evenlen] & 0xff) << 10) | (left == 2 ? ((bytes[len - 1] & 0xff) << 2) : 0);
            dest[destlen - 4] = alphabet[i >> 12];
            dest[destlen - 3] = alphabet[(i >>> 6) & 0x3f];
            // One leftover byte yields two '=' pads, two bytes yield one.
            dest[destlen - 2] = left == 2 ? alphabet[i & 0x3f] : '=';
            dest[destlen - 1] = '=';
        }
        return dest;
    }
}
