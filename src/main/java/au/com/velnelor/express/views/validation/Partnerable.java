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
     * Set the partner field
     * @param partner partner field
     */
    void setPartner(T partner);

    /**
     * Returns the value of this field
     * @return the value of this field
     */
    String getValue();

    /**
     * @return true if the values match or if this field's value OR its partner's value is empty
     */
    default boolean matchesPartner() {
        return PartnerableKt.matchesPartner(this);
    }
}
