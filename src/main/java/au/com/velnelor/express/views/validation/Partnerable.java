package au.com.velnelor.express.views.validation;

import android.annotation.SuppressLint;

/**
 * A field that has a partner, such as an email/confirm-email or password/confirm-password field
 * @param <T> type
 */
@SuppressLint("NewApi")
public interface Partnerable<T> {

    /**
     * Get the partner field
     * @return partner field
     */
    Partnerable getPartner();

    /**
     * Returns the value of this field
     * @return the value of this field
     */
    String getValue();
}
