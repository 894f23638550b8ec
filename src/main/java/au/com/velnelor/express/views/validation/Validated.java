package au.com.velnelor.express.views.validation;

import android.annotation.SuppressLint;

import au.com.velnelor.express.views.widgets.edittexts.ValidatedEditText;

import java.util.List;

/**
 * The fields returned here are the ones that ValidatedKt attaches the change listener to.
 */
@SuppressLint("NewApi")
public interface Validated {

    /**
     * Get all fields that are validated in this view
     * @return all fields that are validated
     */
    List<ValidatedEditText> getFields();

    /**
     * Reports the validation changes of all fields to the listener
     * @param listener listener
     */
    default void setFieldsListener(ValidationChangeListener listener) {
        ValidatedKt.attachValidationListener(this, listener);
    }

}
