/*
 * Callback for a field's validity; ValidatedKt registers one on every field.
 */
package au.com.velnelor.express.views.validation;

import au.com.velnelor.express.views.widgets.edittexts.ValidatedEditText;

public interface ValidationChangeListener {
    void onValidationChanged(ValidatedEditText view, boolean valid);
}
