/*
 * A username field that is required, needs at least 3 characters and uses email-style text input.
 * Validation adds a no-spaces rule to the inherited checks, and the required check runs the same
 * validation.
 */
package au.com.velnelor.express.views.widgets.edittexts;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import au.com.velnelor.express.views.R;

public class UsernameEditText extends MinLengthEditText {

    public UsernameEditText(Context context) {
        this(context, null);
    }

    public UsernameEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public UsernameEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        setRequired(true);
        setMinValidLength(3);
    }

    @Override
    protected int getNameRes() {
        return R.string.edit_text_username_name;
    }

    @Override
    public boolean validate(CharSequence text) {
        boolean result = super.validate(text);
        // Disallow spaces in usernames
        final String stringText = text.toString().trim();
        // Because the text is trimmed first, only inner spaces fail: "bob " passes this check but
        // "bo b" is rejected as malformed. The space rule runs only after the inherited checks
        // pass, so their error string takes precedence.
        if (result && stringText.contains(" ")) {
            setInvalidText(R.string.edit_text_error_malformed);
            result = false;
        }
        return result;
    }

    // The required check applies the same rules as validation
    @Override
    protected boolean checkRequired(CharSequence text) {
        return validate(text);
    }
}
