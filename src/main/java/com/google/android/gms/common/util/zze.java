/*
 * Interface of three long-valued clock readings, implemented by the singleton zzi.
 */
package com.google.android.gms.common.util;

public interface zze {
    long ˋ();

    long ˊ();

    long ॱ();
}
