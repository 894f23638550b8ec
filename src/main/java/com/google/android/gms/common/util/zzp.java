/*
 * Closes a Closeable quietly: null is skipped and any IOException from close is swallowed, so it
 * can sit in finally blocks.
 */
package com.google.android.gms.common.util;

import java.io.Closeable;
import java.io.IOException;

public final class zzp {
    public static void ˋ(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
