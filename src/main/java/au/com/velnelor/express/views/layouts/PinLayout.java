/*
 * Collects a numeric PIN through a row of single-digit EditText fields built at construction;
 * their number, margin and password mode come from XML attributes. The layout listens to every
 * field itself. Text changes advance currentIndex and append to pinText, the delete key steps back
 * and trims pinText, and focus changes pull focus back to the field at currentIndex. Once the last
 * field holds text, the accumulated pinText goes to the registered OnPinActionListener. In the
 * layout editor, placeholder fields without listeners are added instead.
 */
package au.com.velnelor.express.views.layouts;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import au.com.velnelor.express.views.R;
import au.com.velnelor.express.views.databinding.ViewPinBinding;

public class PinLayout extends LinearLayout implements TextWatcher, View.OnKeyListener, View.OnFocusChangeListener {
    /**
     * Margin in pixels, applied on all four sides of every digit field.
     */
    private int margin;
    private OnPinActionListener pinActionListener;
    private int pinCount;
    private boolean passwordMode;
    private EditText[] pinViews;
    /**
     * Index of the field accepting input; onTextChanged and onKey keep it between 0 and pinCount -
     * 1.
     */
    private int currentIndex = 0;
    /**
     * Digits entered so far. Text changes append to it, and a delete truncates it to currentIndex
     * characters.
     */
    private CharSequence pinText = "";
    private ViewPinBinding binding;
    private Context context;

    public PinLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read before setUpViews because pinCount, margin and passwordMode size and
        // style the fields.
        readStyleAttributes(context, attrs, defStyle);

        // The layout editor gets placeholders from onFinishInflate instead, so listeners and data
        // binding are not set up there.
        if (!isInEditMode()) {
            setUpViews(context);
        }
    }

    private void readStyleAttributes(Context context, AttributeSet attrs, int defStyle) {
        Resources resources = getResources();

        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // 10dp converted to pixels for the current density, e.g. 20 px at a density of 2.0. It is
        // used when marginOfViews is not set.
        int defaultDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10.0F,
                displayMetrics);

        TypedArray attributeSet = context.obtainStyledAttributes(attrs, R.styleable.PinLayout, defStyle, 0);
        margin = (int) attributeSet.getDimension(R.styleable.PinLayout_marginOfViews, defaultDimension);
        pinCount = attributeSet.getInt(R.styleable.PinLayout_pinCount, 4);
        passwordMode = attributeSet.getBoolean(R.styleable.PinLayout_password, false);

        // A TypedArray must be recycled after use so the framework can reuse it.
        attributeSet.recycle();
    }

    private void setUpViews(Context context) {
        this.context = context;
        pinViews = new EditText[pinCount];

        for (int i = 0; i < pinCount; i++) {
            // Inflated without attaching (false), so the field can be added below with its own
            // weighted layout params.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_pin, this, false);
            // Zero width with weight 1 shares the row evenly between the digit fields
            LinearLayout.LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
            params.setMargins(margin, margin, margin, margin);

            pinViews[i] = binding.pinInput;
            pinViews[i].addTextChangedListener(this);
            pinViews[i].setOnKeyListener(this);
            // The tag stores the field's index so onFocusChange can compare it with currentIndex.
            pinViews[i].setTag(i);
            pinViews[i].setContentDescription(getDigitDescription(i));
            pinViews[i].setOnFocusChangeListener(this);
            pinViews[i].setInputType(InputType.TYPE_CLASS_NUMBER);

            if (passwordMode) {
                pinViews[i].setTransformationMethod(new AsteriskTransformationMethod());
            }

            addView(binding.pinInput, params);
        }
        // With a pinCount of 0 the array is empty and this access throws
        // ArrayIndexOutOfBoundsException.
        pinViews[0].requestFocus();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            addEditModeViews();
        }
    }

    public void setOnPinActionListener(OnPinActionListener pinActionListener) {
        this.pinActionListener = pinActionListener;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    private void addEditModeViews() {
        for (int i = 0; i < pinCount; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_pin, this, false);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
            params.setMargins(margin, margin, margin, margin);

            addView(view, params);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // ignore
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only insertions advance. The setText("") call in onKey reports a count of 0, so it
        // leaves currentIndex and pinText alone.
        if (count > 0) {
            pinViews[currentIndex].clearFocus();
            // On the last field currentIndex stays put, so focus returns to that same field.
            if (currentIndex < pinCount - 1) {
                currentIndex++;
            }
            pinViews[currentIndex].requestFocus();

            // Appends the changed field's whole text, e.g. typing 5 into the second field when
            // pinText is "3" gives "35".
            pinText = String.format("%s%s", pinText, s);
            // Completion is judged by the last field being non-empty. With pinCount 4, entering
            // the fourth digit fires onPinEntered with all four digits.
            if (pinViews[pinCount - 1].getText().length() > 0) {
                if (pinActionListener != null) {
                    pinActionListener.onPinEntered(pinText.toString());
                }
            }
        }
    }

    /**
     * Maps an index to its accessibility label. Only indices 0 to 3 have strings, so any other
     * index gets an empty description.
     */
    private String getDigitDescription(int index) {
        String description = "";
        switch (index) {
            case 0:
                description = context.getString(R.string.pin_layout_description_first_digit);
                break;
            case 1:
                description = context.getString(R.string.pin_layout_description_second_digit);
                break;
            case 2:
                description = context.getString(R.string.pin_layout_description_third_digit);
                break;
            case 3:
                description = context.getString(R.string.pin_layout_description_fourth_digit);
                break;
        }

        return description;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // ignore
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean isHandled = false;
        // Only the key-down half of a delete press is handled, so one press does not step back
        // twice.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            pinViews[currentIndex].clearFocus();
            // If the current field is already empty, delete moves to the previous field, clamped
            // at 0, and clears that one instead.
            if (pinViews[currentIndex].getText().length() == 0) {
                currentIndex--;
                if (currentIndex < 0) {
                    currentIndex = 0;
                }
            }
            // Keeps only the digits before the cleared field. For example, with three digits in a
            // four-field PIN, field 3 is empty; delete moves to 2 and pinText keeps its first two
            // characters.
            pinText = pinText.subSequence(0, currentIndex);
            pinViews[currentIndex].requestFocus();
            pinViews[currentIndex].setText("");
            isHandled = true;
        }
        // Runs for every key, handled or not. Non-delete keys return false, so the field still
        // processes them.
        pinViews[currentIndex].setContentDescription(getDigitDescription(currentIndex));
        return isHandled;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus always stays on the digit currently being entered
        if (hasFocus && !(currentIndex == ((Integer) v.getTag()))) {
            pinViews[currentIndex].requestFocus();
        }
    }

    /**
     * Receives the assembled PIN string once the last field has text.
     */
    public interface OnPinActionListener {
        void onPinEntered(String pin);
    }

    /**
     * Displays each character of a field as an asterisk when password mode is on.
     */
    private class AsteriskTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PasswordCharSequence(source);
        }

        /**
         * Reports the source's length but answers every charAt with '*', so the shown text is
         * masked while its length is kept.
         */
        private class PasswordCharSequence implements CharSequence {
            private CharSequence text;

            public PasswordCharSequence(CharSequence source) {
                text = source;
            }

            @Override
            public char charAt(int index) {
                return '*';
            }

            @Override
            public int length() {
                return text.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return text.subSequence(start, end);
            }
        }
    }
}
