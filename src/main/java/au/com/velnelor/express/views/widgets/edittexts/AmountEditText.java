/*
 * A currency amount field. A text watcher keeps a "$ " prefix in front of whatever is typed,
 * validation removes the dollar sign and accepts only numbers from 1 to 20000 inclusive, and
 * getAmount returns the text without the prefix. The watcher detaches itself while it rewrites the
 * text, so its own setText call does not trigger it again.
 */
package au.com.velnelor.express.views.widgets.edittexts;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;

import au.com.velnelor.express.views.R;

public class AmountEditText extends MinLengthEditText {

  public AmountEditText(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.editTextStyle);
  }

  public AmountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    final int inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    setInputType(inputType);
    addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override public void afterTextChanged(Editable editable) {
        removeTextChangedListener(this);
        // If the text already holds a "$", dollar signs and spaces are stripped before the prefix
        // is added back, so "$ 50" stays "$ 50"; otherwise a first "5" becomes "$ 5".
        setText(String.format("%s%s", "$ ",
            editable.toString().contains("$") ? editable.toString().replace("$", "").replace(" ", "")
                : editable));
        setSelection(getText().length()); //Bring cursor to the End
        addTextChangedListener(this);
      }
    });
  }

  @Override
  protected int getNameRes() {
    return R.string.edit_text_amount;
  }

  @Override
  protected boolean shouldRevalidate(CharSequence s, int start, int before, int count) {
    // When only "$" characters remain there is nothing to check yet; otherwise the inherited
    // minimum-length rule decides.
    boolean shouldRevalidate = s.toString().replace("$", "").length() > 0;
    return shouldRevalidate ? super.shouldRevalidate(s, start, before, count) : shouldRevalidate;
  }

  @Override public boolean validate(CharSequence s) {
    boolean isValid = true;

    if (isValid) {
      try {
        // The space from the "$ " prefix stays in place, but Double.parseDouble ignores
        // surrounding whitespace, so " 50" parses as 50.
        String numberOnly = s.toString().replace("$", "");
         if (numberOnly.trim().length() == 0 || numberOnly.startsWith(".")) {
           setInvalidText(R.string.edit_text_error_amount);
           isValid = false;
         } else if ((Double.parseDouble(numberOnly) < 1) || (Double.parseDouble(numberOnly) > 20000)) {
           setInvalidText(R.string.edit_text_error_amount_limit);
           isValid = false;
         }
        }  catch (NumberFormatException numberFormatException) {
          // Text such as "$ 1.2.3" ends up here; it is marked invalid, but no error text is set on
          // this path.
          isValid = false;
          Log.e(className, "Invalid Amount");
             }
         }
    return isValid;
  }

  @Override
  protected CharSequence getDefaultText() {
    return "$";
  }

  /**
   * Removes only the "$ " prefix, so "$ 50" yields "50".
   */
  public String getAmount() {
    return getText().toString().replace("$ ", "");
  }
}
