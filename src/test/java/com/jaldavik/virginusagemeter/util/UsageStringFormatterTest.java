/*
 * Pins how UsageStringFormatter displays service numbers, day counts, dollar amounts, dates and
 * times.
 */
package com.jaldavik.virginusagemeter.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UsageStringFormatterTest {

    @Test
    public void usageValuesReadAsTheScreensShowThem() {
        assertEquals("0412 345 678", UsageStringFormatter.formatServiceNumber("0412345678"));
        // A number that already starts with + comes back unchanged, unlike the ten-digit local
        // number, which is grouped 4-3-3.
        assertEquals("+61412345678", UsageStringFormatter.formatServiceNumber("+61412345678"));
        assertEquals("1 day", UsageStringFormatter.format(1));
        assertEquals("12 days remaining", UsageStringFormatter.formatDaysRemaining(12));
        // Thousands get a comma and cents get two digits: 1234.5 gives "$1,234.50".
        assertEquals("$1,234.50", UsageStringFormatter.formatAmount(1234.5).toString());

        Calendar when = Calendar.getInstance();
        // Seconds and milliseconds keep their current values, and they do not matter because both
        // formats stop at the minute.
        when.set(2024, Calendar.MARCH, 5, 14, 30);
        assertEquals("5 Mar 2024", UsageStringFormatter.formatDate(when.getTimeInMillis()));
        assertEquals("2:30 PM", UsageStringFormatter.formatTime(when.getTimeInMillis()));
    }
}
