/*
 * Formats a Date as zero-padded, year-first text in the default time zone, so the strings sort in
 * time order.
 */
package com.velnelor.express.network.dartpassivecollectorlib.log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String formatTimestamp(Date d)
    {
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd-HH.mm.ss");
        String timestamp = df.format(d);
        return timestamp;
    }
}
