package au.com.velnelor.portal.express.mobileapi.model.usage;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Custom class to hold the expiry date object.
 *
 *
 */
public class ExpiryDate implements Comparable, Serializable {

    /** Comment for <code>serialVersionUID</code> */
    private static final long serialVersionUID = -6389567508098365283L;

    /** String representation of date */
    private String date;

    /** Calendar representation of date */
    private Calendar calendar;

    /**
     * {@inheritDoc}
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Object arg0) {

        // Any argument that is not an ExpiryDate throws ClassCastException.
        return compareExpiry((ExpiryDate) arg0);
    }

    /**
     * Method to compare expiry
     * 
     * @param date1 date being compared
     * @return int comparison result
     */
    public int compareExpiry(ExpiryDate date1) {

        // Ascending order, the reverse of EventDate: earlier calendars sort first. A null calendar
        // on either side throws NullPointerException.
        return getCalendar().compareTo(date1.getCalendar());
    }

    /**
     * {@inheritDoc}
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {

        // Returns the stored text as is; it is not derived from the calendar.
        return date;
    }

    /**
     * Gets calendar
     * 
     * @return the calendar
     */
    public Calendar getCalendar() {

        return calendar;
    }

}
