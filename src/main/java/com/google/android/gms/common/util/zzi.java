/*
 * Singleton zze that reads wall-clock milliseconds, milliseconds since boot from
 * SystemClock.elapsedRealtime, and System.nanoTime; callers reach the shared instance through ˏ.
 */
package com.google.android.gms.common.util;

import android.os.SystemClock;

public class zzi implements zze {
    private static zzi ˋ = new zzi();

    private zzi() {
    }

    public static zze ˏ() {
        return ˋ;
    }

    @Override
    public long ˋ() {
        return System.currentTimeMillis();
    }

    @Override
    public long ˊ() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public long ॱ() {
        return System.nanoTime();
    }
}
