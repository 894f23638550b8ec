/*
 * Checks that formatDate renders a Date with the given pattern and returns null when the date is
 * null.
 */
package au.com.velnelor.portal.express.mobileapi.model.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.GregorianCalendar;
import org.junit.Test;

public class UnitConverterTest {

    @Test
    public void formatsADateAndPassesNullThrough() {
        // GregorianCalendar counts months from zero, so month 2 is March, giving 2017-03-09.
        assertEquals("2017-03-09", UnitConverter.formatDate(
                new GregorianCalendar(2017, 2, 9).getTime(), "yyyy-MM-dd"));
        assertNull(UnitConverter.formatDate(null, "yyyy-MM-dd"));
    }
}
