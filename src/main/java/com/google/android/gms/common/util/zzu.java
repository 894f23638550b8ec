/*
 * Returns the current process's name, computed once from Process.myPid() and kept in a static
 * field. A null result is not kept, so a later call tries again. The helper returns the trimmed
 * first line of the cmdline file.
 */
package com.google.android.gms.common.util;

import android.os.Process;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class zzu {
    private static String ˊ = null;
    private static final int ॱ = Process.myPid();

    public static String ˋ() {
        if (ˊ == null) {
            ˊ = ˎ(ॱ);
        }
        return ˊ;
    }

    // Reads the command line of the given process from /proc.
    static String ˎ(int pid) {
        if (pid <= 0) {
            return null;
        }
        BufferedReader bufferedReader = null;
        try {
            final StringBuilder sb = new StringBuilder(25);
            sb.append("/proc/").append(pid).append("/cmdline");
            final String string = sb.toString();
            // Disk reads are allowed only while the file is opened, and the earlier policy is
            // restored in finally even when opening fails.
            final StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
            try {
                bufferedReader = new BufferedReader(new FileReader(string));
            }
            finally {
                StrictMode.setThreadPolicy(allowThreadDiskReads);
            }
            return bufferedReader.readLine().trim();
        }
        catch (IOException ex) {
            // An unreadable file yields null; the reader is closed quietly either way.
            return null;
        }
        finally {
            zzp.ˋ(bufferedReader);
        }
    }
}
