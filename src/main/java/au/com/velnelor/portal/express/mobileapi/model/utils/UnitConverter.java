/*
 * Turns a Date into text using a pattern the caller supplies.
 */
package au.com.velnelor.portal.express.mobileapi.model.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UnitConverter {
    public static String formatDate(Date date, String strFormat) {
        // A null date yields null; otherwise a new SimpleDateFormat is built on each call, so no
        // formatter is shared between threads.
        if (date != null) {
            SimpleDateFormat formatter = new SimpleDateFormat(strFormat);
            String dateStr = formatter.format(date);
            return dateStr;
        } else {
            return null;
        }
    }
}
