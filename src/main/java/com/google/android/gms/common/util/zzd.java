/*
 * Returns whether bit 2097152 is set in the flags of what zzadg.ˏ(context).ˏ(str, 0) returns; a
 * NameNotFoundException leaves the answer false.
 */
package com.google.android.gms.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.internal.zzadg;

public class zzd {
    public static boolean ˋ(Context context, String str) {
        "com.google.android.gms".equals(str);
        boolean result = false;
        try {
            result = (zzadg.ˏ(context).ˏ(str, 0).flags & 2097152) != 0;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return result;
    }
}
