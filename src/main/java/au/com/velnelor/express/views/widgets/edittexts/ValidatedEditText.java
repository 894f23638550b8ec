package au.com.velnelor.express.views.widgets.edittexts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import au.com.velnelor.express.views.R;
import au.com.velnelor.express.views.validation.ValidationChangeListener;

/**
 * EditText that moves into a "checking" state on focus loss or on qualifying edits, then
 * validates, shows an error and reports the result to a listener.
 */
public abstract class ValidatedEditText extends EditText {

    protected final String className = getClass().getName();

    private Handler handler = new Handler();

    @StringRes
    private int invalidTextRes = R.string.edit_text_error_default;
    private boolean required;
    private boolean validating;
    private boolean checking;
    private boolean valid;
    private boolean hideErrorOnEmpty;

    private static final int[] STATE_CHECKING = {R.attr.isChecking};
    private static final int[] STATE_VALID = {R.attr.isValid};

    private ValidationChangeListener validationListener;
    protected DelayedTextWatcher delayedTextWatcher;

    public ValidatedEditText(Context context) {
        this(context, null);
    }

    public ValidatedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public ValidatedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.ValidatedEditText);
        required = a.getBoolean(R.styleable.ValidatedEditText_required, true);
        validating = a.getBoolean(R.styleable.ValidatedEditText_isValidating, true);
        checking = a.getBoolean(R.styleable.ValidatedEditText_isChecking, false);
        valid = a.getBoolean(R.styleable.ValidatedEditText_isValid, false);
        hideErrorOnEmpty = a.getBoolean(R.styleable.ValidatedEditText_hideErrorOnEmpty, false);
        a.recycle();

        // This runs before the watcher is added, so default text does not trigger validation. It
        // is called during construction, before subclass fields are initialised.
        setText(getDefaultText());

        // Instantiate the delayedTextWatcher
        delayedTextWatcher = new DelayedTextWatcher();
        addTextChangedListener(delayedTextWatcher);

        // Validate when an editor action finishes editing
        setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));
        // The super call is needed because setOnTouchListener is overridden to throw. Touch
        // handling here cannot be replaced from outside.
        super.setOnTouchListener((v, event) -> handleTouch(v, event));
    }

    /**
     * Attached to the Listener for Touches to make sure we show our error.
     *
     * @param v     View
     * @param event MotionEvent
     * @return true if consumed, false otherwise
     */
    final boolean handleTouch(View v, MotionEvent event) {
        if (checking) {
            // Reset the error before we proceed with the touch event
            setError(
                    isErrorSuppressed() ? null : formatErrorMessage(
                            getResources().getString(getNameRes())
                    ));
        }
        // Returning false lets the touch proceed normally.
        return false;
    }

    /**
     * Attached to the Listener for any Editor Actions.
     * We override the the onEditorAction for Done and Next actions
     * which will validate when they're clicked
     *
     * @param v the TextView that triggered the input to be processed
     * @param actionId the identifier of the action. This will be either the identifier you supplied,
     *                 or {@link EditorInfo#IME_NULL IME_NULL}
     *                 if being called due to the enter key being pressed.
     * @param event the key event, if any
     * @return always false
     */
    final boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // The mask keeps the action id and drops the IME option flags.
        final int actionMask = 0xff & actionId;
        switch (actionMask) {
            case EditorInfo.IME_ACTION_DONE:
            case EditorInfo.IME_ACTION_NEXT:
                updateState(getText());
                break;
            case EditorInfo.IME_ACTION_UNSPECIFIED:
                return false;
            default:
                return false;
        }
        // Returning false keeps the default behaviour, such as moving focus or closing the
        // keyboard.
        return false;
    }

    protected CharSequence getDefaultText() {
        return null;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        throw new UnsupportedOperationException();
    }

    public String getTitle() {
        return getResources().getString(getNameRes());
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // We want to validate if we have changed focus e.g. leaving the field we're editing.
        if (shouldValidate() && !focused) {
            // Once checking, it stays on, since shouldValidate is then false and only setChecking
            // clears it.
            checking = true;
        }

        // Update the state for validation anyway
        updateState(getText());
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        /* Everything keeps track of checking state since we may want to display something while
         * checking the value
         */
        // Adding to account for our own custom states
        extraSpace += 2;
        final int[] drawableState = super.onCreateDrawableState(extraSpace);
        if (checking) {
            mergeDrawableStates(drawableState, STATE_CHECKING);
        }
        // The valid state also applies to an empty field with hideErrorOnEmpty, so it shows no
        // error styling.
        if (isErrorSuppressed()) {
            mergeDrawableStates(drawableState, STATE_VALID);
        }
        return drawableState;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // We need to force validation if the user backs out with the keyboard
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            updateState(getText());
        }
        return super.onKeyPreIme(keyCode, event);
    }

    private boolean shouldValidate() {
        return !checking && (validating || required);
    }

    private void updateState(CharSequence text) {
        if (checking) {
            // This cancels a queued delayed run, so the same change is not validated again.
            handler.removeCallbacks(delayedTextWatcher.validationRunnable);
            // checkValidity must run before formatErrorMessage, because validate chooses
            // invalidTextRes.
            valid = checkValidity(text);
            setError(isErrorSuppressed() ? null : formatErrorMessage(getResources().getString(
                    getNameRes())));
            if (validationListener != null) {
                validationListener.onValidationChanged(this, valid);
            }
            refreshDrawableState();
        }
    }

    private boolean isErrorSuppressed() {
        return (hideErrorOnEmpty && getText() != null && TextUtils.isEmpty(getText().toString()))
                || valid;
    }

    private boolean checkValidity(CharSequence text) {
        // Each check counts only when its flag is set. With neither flag set, the result is always
        // true. validate sees the passed text, while checkRequired reads getText().
        return !(validating && !validate(text)) && !(required && !checkRequired(getText()));
    }

    protected String formatErrorMessage(Object... object) {
        return getResources().getString(invalidTextRes, object);
    }

    public void markAsValid() {
        valid = true;
        setError(null);
        refreshDrawableState();
        if (validationListener != null) {
            // isValid() is also true for a disabled field.
            validationListener.onValidationChanged(this, isValid());
        }
    }

    @StringRes
    public int getInvalidText() {
        return invalidTextRes;
    }

    public void setInvalidText(@StringRes int invalidTextRes) {
        this.invalidTextRes = invalidTextRes;
    }

    public void setOnValidationChangeListener(@Nullable ValidationChangeListener listener) {
        validationListener = listener;
    }

    public boolean isValidating() {
        return validating;
    }

    public void setValidating(boolean validating) {
        this.validating = validating;
    }

    public boolean isValid() {
        // Disabled fields always count as valid.
        return valid || !isEnabled();
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setChecking(boolean checking) {
        this.checking = checking;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    protected void setMaxLength(int max) {
        // This replaces every filter already set, not just an earlier length filter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    protected abstract boolean checkRequired(CharSequence text);

    /**
     * Validate the content of the field.
     *
     * @param text Text to validate
     * @return true if valid
     */
    protected abstract boolean validate(CharSequence text);

    @StringRes
    protected abstract int getNameRes();

    /**
     * Validates the text after a delay of R.integer.validation_delay while the user is typing,
     * or immediately when several characters are inserted at once.
     */
    protected class DelayedTextWatcher implements TextWatcher {
        private int lastLength;
        /**
         * Delay before validating while the user is typing.
         */
        private final int delayMillis;
        private final Runnable validationRunnable;

        protected DelayedTextWatcher() {
            // A single Runnable instance is needed so removeCallbacks can cancel what postDelayed
            // queued.
            validationRunnable = this::runValidation;
            delayMillis = getResources().getInteger(R.integer.validation_delay);
        }

        final void runValidation() {
            updateState(getText());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastLength = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
            // Only start checking if we are validating or required, otherwise it's just noise.
            if (shouldValidate() && shouldRevalidate(s, start, lengthBefore, lengthAfter)) {
                // Once checking is on, shouldValidate is false, so later edits take the else
                // branch. The field is reported invalid on every change until the queued
                // validation runs.
                checking = true;
            } else {
                // Validation isn't fired
                valid = !validating && !required;
                if (validationListener != null) {
                    validationListener.onValidationChanged(ValidatedEditText.this, valid);
                }
            }
            handler.removeCallbacks(validationRunnable);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text growing by 2 or more characters in one change is validated at once. Single
            // characters and deletions wait delayMillis, for example when "xy" becomes "xyabc" by
            // paste.
            if (s.length() - lastLength >= 2) {
                // Seems paste or auto-fill were used, validate immediately
                validationRunnable.run();
            } else {
                // User is typing, use the delay
                handler.postDelayed(validationRunnable, delayMillis);
            }
        }
    }

    /**
     * Decides whether a text change switches the field into the checking state.
     * @param text the text to evaluate
     * @param start where it starts
     * @param countBefore number of characters before the change
     * @param totalCount number of total characters
     * @return true if the field should start checking
     */
    protected abstract boolean shouldRevalidate(CharSequence text, int start,
                                                int countBefore, int totalCount);
}
