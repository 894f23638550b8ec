/*
 * Integer division by 1000 truncates toward zero, so 1999 gives 1 and -1999 gives -1.
 */
package com.google.android.gms.common.util;

import java.util.regex.Pattern;

public final class zzm {
    private static Pattern ˊ = null;

    public static int ˊ(int i) {
        return i / 1000;
    }
}
