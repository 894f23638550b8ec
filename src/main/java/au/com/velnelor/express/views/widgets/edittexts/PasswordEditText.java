/*
 * A password field built on MinLengthEditText that adds a mixed-case-and-digit rule, a
 * 15-character cap and an optional partner comparison to the inherited validation. Each validate
 * call leaves the error string of the first failing check, may clear the partner field's error
 * once both hold matching valid text, and reports the result to the strength listener. Error
 * messages are formatted with the field name and the current minimum and maximum lengths.
 */
package au.com.velnelor.express.views.widgets.edittexts;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;

import au.com.velnelor.express.views.R;
import au.com.velnelor.express.views.validation.Matches;
import au.com.velnelor.express.views.validation.Partnerable;

import java.util.regex.Pattern;

public class PasswordEditText extends MinLengthEditText implements Partnerable<PasswordEditText>, Matches {

    /**
     * Three lookaheads require at least one lowercase letter, one uppercase letter and one digit
     * anywhere in the text; for example "abcdefg1" fails for lack of an uppercase letter while
     * "Abcdefg1" passes.
     */
    public static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).+$");

    /**
     * Paired field used by matchesPartner and marked valid by validate when both agree; may be
     * null.
     */
    private PasswordEditText partner;

    private StrengthListener strengthListener;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // The 15 here must stay in step with the checks in validate and formatErrorMessage, and
        // the 8 with the minimum used in formatErrorMessage.
        setMaxLength(15);
        setMinValidLength(8);
    }

    @Override
    protected int getNameRes() {
        return R.string.edit_text_password_name;
    }

    @Override
    protected boolean validate(CharSequence text) {
        boolean valid = true;
        // Checks run in order and stop at the first failure, so only that check's error string is
        // left for the error message.
        if (!super.validate(text)) {
            valid = false;
        } else if (!matches(text.toString())) {
            valid = false;
            setInvalidText(R.string.edit_text_error_malformed);
        } else if (text.length() > 15) {
            valid = false;
            setInvalidText(R.string.edit_text_error_too_long);
        } else if (!matchesPartner()) {
            valid = false;
            setInvalidText(R.string.edit_text_error_match_fail);
        }
        // When this field passes and the partner holds matching, non-empty text, the partner is
        // marked valid too, so an error shown on it earlier goes away without editing it.
        if (getPartner() != null && valid && !TextUtils.isEmpty(getPartner().getValue())
                && matchesPartner()) {
            getPartner().markAsValid();
        }
        if (strengthListener != null) {
            strengthListener.onStrengthChanged(text.toString(), valid);
        }
        return valid;
    }

    /**
     * Sets the listener that is notified with the result of each validation.
     */
    public void setStrengthListener(StrengthListener strengthListener) {
        this.strengthListener = strengthListener;
    }


    @Override
    protected boolean checkRequired(CharSequence text) {
        if (text.length() == 0) {
            setInvalidText(R.string.edit_text_error_required);
            return false;
        }
        // Below 6 characters the text counts as too short here, so 7 characters pass this check
        // even though the minimum valid length is 8.
        if (text.length() < 6) {
            setInvalidText(R.string.edit_text_error_too_short);
            return false;
        }
        return true;
    }

    @Override
    public Pattern getPattern() {
        return PASSWORD_PATTERN;
    }

    @Override
    protected String formatErrorMessage(Object... args) {
        // args[0] is the field name supplied by the base class; the format arguments are that
        // name, the minimum (8 while validating, else 6) and the maximum of 15.
        final Object propertyName = args[0];
        return getResources().getString(getInvalidText(),
                propertyName, isValidating() ? 8 : 6, 15);
    }

    @Override
    public PasswordEditText getPartner() {
        return partner;
    }

    @Override
    public void setPartner(@Nullable PasswordEditText partner) {
        this.partner = partner;
    }

    @Override
    public String getValue() {
        return getText().toString();
    }

    public interface StrengthListener {
        void onStrengthChanged(String password, boolean strongEnoughToShowBar);
    }

}
