/*
 * Reads the phone's device identifier from the telephony system service, using the context
 * returned by Common.getContext.
 */
package au.com.velnelor.express.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import au.com.velnelor.express.common.Common;

public final class DeviceUtils {

    /**
     * Private and empty, so the class is used only through its static method.
     */
    private DeviceUtils() {
    }

    /**
     * Throws SecurityException when the app may not read the phone state.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId() {
        TelephonyManager telephony = (TelephonyManager) Common.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return telephony.getDeviceId();
    }
}
