/*
 * Checks whether the app holds the phone-state permission, or both the fine and coarse location
 * permissions. The check runs at runtime only on API 23 and above. Below that level, or if the
 * check throws, each method returns its default of true, since earlier platforms grant permissions
 * at install.
 */
package com.velnelor.express.network.dartpassivecollectorlib.main;

import android.content.Context;
import android.os.Build;

public class Permissions {
    public static boolean hasPhoneStatePermission(Context ctx) {
        boolean check = true;
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                check = ctx.checkSelfPermission("android.permission.READ_PHONE_STATE") == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        catch(Exception ex) {
            //do nothing
        }
        return check;
    }

    public static boolean hasLocationPermission(Context ctx) {
        boolean check = true;
        try {
            // Both location permissions must be granted; either one alone yields false.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                check = ctx.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == android.content.pm.PackageManager.PERMISSION_GRANTED
                        && ctx.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        catch(Exception ex) {
            //do nothing
        }
        return check;
    }
}
