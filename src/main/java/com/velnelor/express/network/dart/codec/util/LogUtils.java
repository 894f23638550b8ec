package com.velnelor.express.network.dart.codec.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class LogUtils {

    /**
     * Throws regardless of whether JVM assertions are enabled.
     */
    static public void assertTrue(boolean condition) {
        if(!condition)
            throw new IllegalStateException("Assertion failed");
    }

    /**
     * Replaces problematic characters in debug messages with a more visible alternative
     * @param str the String to sanitize
     * @return the sanitized string, or null if the argument is null
     */
    public String sanitize(String str) {
        // Commas, colons and newlines separate fields and lines in the log format, so each becomes
        // ';' to keep a value inside its field.
        return str == null ? null : str
            .replace(',', ';')
            .replace(':', ';')
            .replace('\n', ';');
    }

    /**
     * Returns a formatted timestamp in the format yyyy-MM-dd HH:mm:ss.SSS UTC+offset
     *
     * @param date
     *            the date to be formatted
     * @return the formatted timestamp
     */
    public String formatTimestamp(Date date) {
        TimeZone tz = Calendar.getInstance().getTimeZone();
        // A new SimpleDateFormat per call avoids sharing one, which is not thread-safe; the date
        // is rendered in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date) + String.format(" UTC+%d", tz.getRawOffset() / 36000);
    }
}
