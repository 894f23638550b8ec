/*
 * API-level checks that compare Build.VERSION.SDK_INT against fixed thresholds of 15, 16, 18, 19,
 * 20, 21 and 24.
 */
package com.google.android.gms.common.util;

import android.os.Build;

public final class zzt {
    public static boolean ʻ() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean ʼ() {
        return Build.VERSION.SDK_INT >= 20;
    }

    public static boolean ˊ() {
        return Build.VERSION.SDK_INT >= 16;
    }

    public static boolean ˊॱ() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean ˋ() {
        return Build.VERSION.SDK_INT >= 18;
    }

    public static boolean ˎ() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean ˏ() {
        return Build.VERSION.SDK_INT >= 15;
    }

    public static boolean ॱ() {
        int i = Build.VERSION.SDK_INT;
        return true;
    }

    public static boolean ᐝ() {
        // True above API 25, or when the codename is exactly "O" or starts with "OMR", so a build
        // whose SDK_INT is 25 or lower still passes with those codenames.
        return Build.VERSION.SDK_INT > 25 || "O".equals(Build.VERSION.CODENAME) || Build.VERSION.CODENAME.startsWith("OMR");
    }
}
