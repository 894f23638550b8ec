package au.com.velnelor.express.views.validation;

import android.annotation.SuppressLint;
import android.text.TextUtils;

@SuppressLint("NewApi")
public class PartnerableKt<T> {

    /**
     * Is the value of this field, e.g. an email value, the same as its partner, e.g. a confirm-email value?
     * @param field field
     * @return true if the values match or if this field's value OR its partner's value is empty
     */
    public static boolean matchesPartner(Partnerable field) {
        Partnerable partner = field.getPartner();

        String ourVal = field.getValue();
        String theirVal = partner != null ? partner.getValue() : null;

        // A missing partner or an empty value on either side passes, so only two differing
        // non-empty values fail. The comparison is case-sensitive.
        return TextUtils.isEmpty(ourVal) || TextUtils.isEmpty(theirVal) || ourVal.equals(theirVal);
    }
}
