// Stand-in for the Play services internal package-manager wrapper that gms.common.util.zzd
// calls; Play services is not served. It hands the call on to Android's PackageManager.
package com.google.android.gms.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class zzadg {
    private final Context context;

    private zzadg(Context context) {
        this.context = context;
    }

    public static zzadg ˏ(Context context) {
        return new zzadg(context);
    }

    public ApplicationInfo ˏ(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
