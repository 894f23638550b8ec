/*
 * Base64-encodes a byte array and returns null for null input; the two methods differ only in the
 * flags passed, 10 versus 0.
 */
package com.google.android.gms.common.util;

import android.util.Base64;

public final class zzc {
    public static String ˊ(byte[] bytes) {
        return bytes == null ? null : Base64.encodeToString(bytes, 10);
    }

    public static String ˋ(byte[] bytes) {
        return bytes == null ? null : Base64.encodeToString(bytes, 0);
    }
}
