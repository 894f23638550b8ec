/*
 * ˊ is true for null, empty or whitespace-only strings such as "  ".
 */
package com.google.android.gms.common.util;

import java.util.regex.Pattern;

public class zzw {
    private static final Pattern ॱ = Pattern.compile("\\$\\{(.*?)\\}");

    public static boolean ˊ(String str) {
        return str == null || str.trim().isEmpty();
    }
}
