/*
 * Attaches one validation-change listener to every field that a Validated view returns.
 */
package au.com.velnelor.express.views.validation;

import android.annotation.SuppressLint;

import au.com.velnelor.express.views.widgets.edittexts.ValidatedEditText;

@SuppressLint("NewApi")
public class ValidatedKt {

    public static void attachValidationListener(Validated validated, ValidationChangeListener validationChangeListener) {

        // Fields added after this call get no listener; call again to cover them.
        for (ValidatedEditText field : validated.getFields()) {
            field.setOnValidationChangeListener(validationChangeListener);
        }

    }

}
