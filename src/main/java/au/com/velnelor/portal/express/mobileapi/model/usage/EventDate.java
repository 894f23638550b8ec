package au.com.velnelor.portal.express.mobileapi.model.usage;

import au.com.velnelor.portal.express.mobileapi.model.utils.UnitConverter;

import java.io.Serializable;
import java.util.Date;

/**
 * Custom class to hold the event date object.
 */
public class EventDate implements Comparable, Serializable {

    /** Comment for <code>serialVersionUID</code> */
    private static final long serialVersionUID = -6389567508098365283L;

    /** String representation of date */
    private String strDate;

    /** Date object representation of strDate */
    private Date date;

    /**
     * {@inheritDoc}
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(Object arg0) {

        // Any argument that is not an EventDate throws ClassCastException.
        return compareDate((EventDate) arg0);
    }

    /**
     * Method to compare dates
     * 
     * @param date1 date being compared
     * @return int comparison result
     */
    public int compareDate(EventDate date1) {

        // Compares the argument against this, so later dates sort first and a TreeMap keyed on
        // EventDate iterates newest to oldest. A null date on either side throws
        // NullPointerException.
        return date1.getDate().compareTo(getDate());
    }

    /**
     * {@inheritDoc}
     * 
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {

        // Day, short month name and four-digit year.
        return UnitConverter.formatDate(date, "dd MMM yyyy");
    }

    /**
     * Gets date
     * 
     * @return the date
     */
    public Date getDate() {

        return date;
    }
}
