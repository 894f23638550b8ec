/*
 * A numeric phone-number field whose rules come from a PhoneType set in code or by the phoneType
 * XML attribute. applyPhoneType copies the type's display name and maximum length onto the view,
 * and validate matches the text against the type's regular expression. Checking starts only once
 * the text is longer than the type's minimum check length, and the required check reuses validate,
 * so both apply the same pattern.
 */
package au.com.velnelor.express.views.widgets.edittexts;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.text.InputType;
import android.util.AttributeSet;

import au.com.velnelor.express.views.R;

import java.util.regex.Pattern;

public class PhoneEditText extends MinLengthEditText {

    private PhoneType phoneType = PhoneType.PHONE;
    @StringRes
    private int nameRes;

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int i) {
        this(context, attrs, i, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs, PhoneType type) {
        this(context, attrs, R.attr.editTextStyle, type);
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr, PhoneType type) {
        super(context, attrs, defStyleAttr);

        // With no type given, the attribute's integer is used as an ordinal into PhoneType values,
        // defaulting to PHONE; an index outside the enum's range throws.
        if (type == null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ValidatedEditText_PhoneEditText);
            final int typeIndex =
                    a.getInt(R.styleable.ValidatedEditText_PhoneEditText_phoneType,
                            phoneType.ordinal());
            a.recycle();
            type = PhoneType.values()[typeIndex];
        }
        phoneType = type;
        applyPhoneType();
    }

    /**
     * Set the phone type for this view.
     *
     * @param type the one to set
     */
    public void setType(PhoneType type) {
        this.phoneType = type;
        applyPhoneType();
    }

    @Override
    protected boolean shouldRevalidate(CharSequence text, int start,
                                       int lengthBefore, int lengthAfter) {
        // The comparison is strict, so for PHONE (minimum 4) typing the fifth digit is the first
        // change that can start checking.
        return text.length() > phoneType.getMinCheckLength();
    }

    @Override
    protected boolean checkRequired(CharSequence text) {
        return validate(text);
    }

    @Override
    protected int getNameRes() {
        return nameRes;
    }

    @Override
    protected boolean validate(CharSequence text) {
        if (!matchesPattern(text)) {
            setInvalidText(R.string.edit_text_error_malformed);
            return false;
        }
        return true;
    }

    protected boolean matchesPattern(CharSequence text) {
        final Pattern pattern = Pattern.compile(phoneType.getPattern());
        // find is used, but every pattern is anchored with ^ and $, so the whole text must match;
        // the pattern is compiled again on each call.
        return pattern.matcher(text).find();
    }

    protected void applyPhoneType() {
        final int max;
        switch (phoneType) {
            case MOBILE:
                nameRes = R.string.edit_text_mobile;
                break;
            case AREACODE:
                nameRes = R.string.edit_text_areacode;
                break;
            case PHONE:
            default:
                nameRes = R.string.edit_text_phone;
        }
        max = phoneType.getMaxLength();
        // setMaxLength replaces all input filters with a single length filter, so changing the
        // type also drops any filter set earlier.
        setMaxLength(max);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public enum PhoneType {
        PHONE(4, 8, "^\\d{8}$"),
        /**
         * Accepts 04 or 614 followed by eight digits (10 or 11 characters), or the spaced forms
         * "04xx xxx xxx" and "61 4xx xxx xxx", the latter 14 characters long and so matching the
         * maximum length.
         */
        MOBILE(4, 14, "^((([0][4]|[6][1][4])\\d{8})|([0][4]\\d{2} \\d{3} \\d{3})|([6][1] [4]\\d{2} \\d{3} \\d{3}))$"),
        AREACODE(2, 2, "^[0]\\d$");

        private int minChkLength;
        private int maxLength;
        private String pattern;

        /**
         * Arguments are the length above which checking begins, the input length cap and the
         * validation regex.
         */
        PhoneType(int minChkLength, int maxLength, String pattern) {
            this.minChkLength = minChkLength;
            this.maxLength = maxLength;
            this.pattern = pattern;
        }

        int getMinCheckLength() {
            return minChkLength;
        }

        public int getMaxLength() {
            return maxLength;
        }

        String getPattern() {
            return pattern;
        }
    }
}
