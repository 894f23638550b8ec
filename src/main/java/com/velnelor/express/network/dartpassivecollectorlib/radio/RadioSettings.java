/*
 * Reads two radio settings through the context's content resolver: the preferred APN name from the
 * telephony carriers provider and the preferred network mode from secure settings. Each value is
 * mapped to a codec enum.
 */
package com.velnelor.express.network.dartpassivecollectorlib.radio;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;

import com.velnelor.express.network.dart.codec.types.PreferredApn;
import com.velnelor.express.network.dart.codec.types.PreferredNetworkModeType;

public class RadioSettings {
    private Context context;
    public RadioSettings(Context ctx) {
        context = ctx;
    }

    public PreferredApn getPreferredApn() {
        Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
        String apnStr;
        // A SecurityException from the query maps to the UNKNOWN name. A null cursor or an empty
        // result leaves the name null. Any other error while reading the row is swallowed, and the
        // cursor is still closed.
        try {
            apnStr = null;
            Cursor c = context.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);
            if(c != null) {
                try {
                    if(c.moveToFirst()) {
                        String apn = c.getString(c.getColumnIndex("name"));
                        apnStr = apn;
                    }
                }
                catch(Exception ignore) {
                }
                finally {
                    c.close();
                }
            }
        }
        catch(SecurityException ex) {
            apnStr = PreferredApn.UNKNOWN.toString();
        }

        PreferredApn preparedApn = PreferredApn.fromName(apnStr);
        // When the name maps to OTHER_APN, the raw name is stored on the returned constant.
        if (preparedApn == PreferredApn.OTHER_APN)
            preparedApn.setApnName(apnStr);
        return preparedApn;
    }

    public PreferredNetworkModeType getPreferredNetworkModeType() {
        byte mode = 0;
        try {
            // A missing or unreadable setting leaves mode at 0. The int is cut to its low byte
            // before mapping, e.g. 265 becomes 9.
            mode = (byte) Settings.Secure.getInt(context.getContentResolver(), "preferred_network_mode");
        }
        catch(Exception ignore) { }
        return PreferredNetworkModeType.fromValue(mode);
    }
}
